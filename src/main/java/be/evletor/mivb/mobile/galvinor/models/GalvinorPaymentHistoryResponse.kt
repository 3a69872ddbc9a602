/*
 * Nullable summary of one digital ticket order: total, purchase date, and detail lines.
 */
package be.evletor.mivb.mobile.galvinor.models

data class GalvinorPaymentHistoryResponse (
    val totalAmount: Int?,
    val purchaseDate: String?,
    val details: List<GalvinorPaymentHistoryDetailResponse>?,
    val digitalTicketOrderId: String?
)
