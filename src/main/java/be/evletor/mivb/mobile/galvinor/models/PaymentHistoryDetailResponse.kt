/*
 * Gson-mapped line of a purchase history order; toModel keeps productName only when it is
 * non-null.
 */
package be.evletor.mivb.mobile.galvinor.models

import com.google.gson.annotations.SerializedName

data class PaymentHistoryDetailResponse(
    @SerializedName("productId")
    val productId: Int,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("unitAmount")
    val unitAmount: Int,
    @SerializedName("productName")
    val productName: String?
)
