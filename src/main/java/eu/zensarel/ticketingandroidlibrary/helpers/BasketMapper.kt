/*
 * Converts each BasketElement into a BasketElement2 by copying its contractTariffProvider,
 * articleCode and quantity.
 */
package eu.zensarel.ticketingandroidlibrary.helpers

import eu.zensarel.ticketingandroidlibrary.library.entities.shared.BasketElement
import eu.zensarel.ticketingandroidlibrary.model3.BasketElement2
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

fun toBasketItems(elements: Array<BasketElement>) : Array<BasketElement2>{
    return try {
        // Elements that fail to convert are logged and skipped
        elements.mapNotNull { item ->
            try {
                BasketElement2(
                    contractTariffProvider = item.contractTariffProvider,
                    articleCode = item.articleCode,
                    quantity = item.quantity
                )
            } catch (e: Exception) {
                ErrorUtils.logException(e)
                null
            }
        }.toTypedArray()
    } catch (e: Exception) {
        // A failure outside the per-element step, such as in toTypedArray, is logged and replaces
        // the whole result with an empty array.
        ErrorUtils.logException(e)
        emptyArray()
    }
}
