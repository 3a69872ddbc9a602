/*
 * Holds one basket line: an article code, a contract tariff provider number and a quantity.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
data class BasketElement(
    val articleCode: String = "0",
    var contractTariffProvider : Int = 0,
    val quantity: Int = 0,
)
