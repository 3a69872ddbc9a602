/*
 * Carries an order result read or written through Gson, pairing each integer status, error code
 * and payment status with a display string.
 */
package shop.order

import com.google.gson.annotations.SerializedName

/**
 * Only paymentUrl is nullable; other fields default to zero, empty or false.
 */
data class OrderResponse(
    @SerializedName("status") val status: Int = 0,
    @SerializedName("displayedStatus") val displayedStatus: String = "",
    @SerializedName("paymentUrl") val paymentUrl: String? = null,
    @SerializedName("errorCode") val errorCode: Int = 0,
    @SerializedName("displayedErrorCode") val displayedErrorCode: String = "",
    @SerializedName("paymentStatus") val paymentStatus: Int = 0,
    @SerializedName("displayedPaymentStatus") val displayedPaymentStatus: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("isDeleted") val isDeleted: Boolean = false
)
