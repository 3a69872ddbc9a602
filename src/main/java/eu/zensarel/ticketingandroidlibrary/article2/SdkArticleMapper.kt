/*
 * Copies an SDKArticle into the library's shared Article entity, one field at a time.
 */
package eu.zensarel.ticketingandroidlibrary.article2

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.Article
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Always returns an Article: if an assignment throws, the exception is logged and the partly
 * filled object is returned, so a caller can't tell a failed copy from a full one.
 */
fun SDKArticle.toArticle(): Article {
    val article = Article()
    try {
        with(article) {
            articleId = this@toArticle.articleId
            tariffId = this@toArticle.tariffId
            articleCode = this@toArticle.articleCode
            articleName = this@toArticle.articleName
            startValidityDate = this@toArticle.startValidityDate
            endValidityDate = this@toArticle.endValidityDate
            price = this@toArticle.price
            currency = this@toArticle.currency
            vatAmount = this@toArticle.vatAmount
            vatPercentage = this@toArticle.vatPercentage
            nbOfTicket = this@toArticle.nbOfTicket
            // A missing quantity becomes 0 here, while nbOfTicket and the VAT fields are copied
            // through unchanged, null included.
            quantity = this@toArticle.quantity ?: 0
        }
    } catch (e: Exception) {
        ErrorUtils.logException(e)
    }
    return article
}
