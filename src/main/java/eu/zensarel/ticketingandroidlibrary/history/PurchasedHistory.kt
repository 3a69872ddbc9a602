/*
 * Holds one purchase record with a default for every field; amount is its only mutable field.
 */
package eu.zensarel.ticketingandroidlibrary.history

import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff

data class PurchasedHistory(
    val transactionId: String = "",
    val serviceId: Int = 0,
    val purchaseDate: String = "",
    val tariffs: Array<SdkTariff> = emptyArray(),
    val authorizationNumber: String = "",
    var amount: Int =0,
    val paymentMethod: Int =0
)
