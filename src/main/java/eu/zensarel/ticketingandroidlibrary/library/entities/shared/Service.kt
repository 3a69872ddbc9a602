/*
 * Immutable service entry whose nullable fields default to 0 or empty strings.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
data class Service(
    val serviceId: Int? = 0,
    val AID: String? = "",
    val name: String? = "",
    val description: String? = ""
)
