/*
 * Immutable record of product id, quantity, integer unit amount and an optional name.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorPaymentHistoryDetailResponse(
    val productId: Int,
    val quantity: Int,
    val unitAmount: Int,
    val productName: String?
)
