/*
 * Gson-mapped purchase history order with all fields nullable, which toModel turns into a
 * PurchaseHistory.
 */
package be.evletor.mivb.mobile.galvinor.models

import com.google.gson.annotations.SerializedName

data class PurchaseHistoryResponse(
    @SerializedName("digitalTicketOrderId")
    val id: String?,
    @SerializedName("totalAmount")
    val totalAmount: Int?,
    @SerializedName("purchaseDate")
    val purchaseDate: String?,
    @SerializedName("details")
    val details: List<PaymentHistoryDetailResponse>?
)
