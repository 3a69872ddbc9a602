/*
 * Describes one purchasable item: name, optional price and currency, and a mutable quantity.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorPurchaseCard(
    val name: String,
    val price: Int?,
    val priceCurrency: String?,
    var quantity: Int,
    val articleCode: String? = null,
    val type: GalvinorType = GalvinorType.GALVINOR_REGULAR
)
