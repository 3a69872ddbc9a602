/*
 * Maps each step constant to the string sent for it. Each value matches its constant's name except
 * DELETE_SERVICE, whose value is SERVICE_DELETION.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

@Keep
enum class ExecutionResultStep(
    var step: String = ""
) {
    CARD_CREATION(step = "CARD_CREATION"),
    CARD_INVALIDATION("CARD_INVALIDATION"),
    DELETE_SERVICE("SERVICE_DELETION"),
    TARIFF_LOAD("TARIFF_LOAD"),
    CARD_UPDATE("CARD_UPDATE"),
    TOKEN_UPDATE("TOKEN_UPDATE"),
    PUSH_CONTRACT("PUSH_CONTRACT")
}
