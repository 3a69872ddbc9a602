/*
 * Maps a raw purchase history order onto the display model.
 */
package be.evletor.mivb.mobile.galvinor.models

import app.util.datetime.isoDateTimeFormat
import app.util2.PriceFormatter
import java.time.LocalDateTime

fun PurchaseHistoryResponse.toModel(): PurchaseHistory {
    // A null total or date stays null, and null details give an empty names list. A purchaseDate
    // that does not match isoDateTimeFormat makes LocalDateTime.parse throw.
    return PurchaseHistory(
        totalAmount = totalAmount?.run { PriceFormatter.formatPrice(this) },
        date = purchaseDate?.run { LocalDateTime.parse(this, isoDateTimeFormat) },
        names = this.details?.mapNotNull { it.productName } ?: listOf(),
        id = id
    )
}
