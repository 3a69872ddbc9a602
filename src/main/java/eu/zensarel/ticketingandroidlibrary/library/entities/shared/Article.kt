/*
 * Holds one sellable article: its tariff, code and name, an optional validity period, an integer
 * price, and optional currency, VAT, ticket count and quantity.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
data class Article(
    var articleId: Int = 0,
    var tariffId: Int = 0,
    var articleCode: String = "",
    var articleName: String = "",
    var startValidityDate: String? = null,
    var endValidityDate: String? = null,
    var price: Int = 0,
    var currency: String? = null,
    var vatAmount: Int? = null,
    var vatPercentage: Int? = null,
    var nbOfTicket: Int? = null,
    var quantity: Int? = null,
)
