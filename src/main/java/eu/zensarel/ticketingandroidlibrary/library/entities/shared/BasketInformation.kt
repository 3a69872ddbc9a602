/*
 * Groups an optional array of tariffs with an optional transaction ID and authorization number.
 * Each field defaults to null.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
data class BasketInformation(
    val tariffs: Array<Tariff>? = null ,
    val transactionId: String? = null ,
    val authorizationNumber: String? = null ,
)
