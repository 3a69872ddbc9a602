/*
 * One contract on a card as kept in the JSON column; every field is nullable, and validity holds a
 * start and an end date.
 */
package be.evletor.mivb.mobile.beltefen.data.local

import be.evletor.mivb.mobile.beltefen.domain.model.ContractType
import java.time.LocalDate

data class ContractEntity(
    val name: String? = null,
    val ticketType: ContractType?,
    val operatorLogoUrl: String? = null,
    val zone: String? = null,
    val validity: Pair<LocalDate?, LocalDate?>? = null,
    val initialDuration: Float? = null,
    val remainingDuration: Float? = null,
    val initialTravelCount: Int? = null,
    val remainingTravelCount: Int? = null
)
