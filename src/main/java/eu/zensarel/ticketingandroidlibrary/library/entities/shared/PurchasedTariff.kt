/*
 * Mutable record of one purchase, its tariffs and its payment details.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep
import java.util.Date

/**
 * Every field has a default; only amount is nullable, defaulting to null.
 */
@Keep
data class PurchasedTariff(
    var purchaseDate: Date = Date(),
    var tariffs: Array<Tariff> = arrayOf(),
    var transactionId: String = "",
    var authorizationNumber: String = "",
    var amount: Int? = null,
    var paymentMethod: Int = 0
)
