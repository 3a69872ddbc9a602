/*
 * Holds an order-creation reply read by Gson: each property takes the JSON key named in its
 * SerializedName, pairing numeric codes with displayed text.
 */
package be.evletor.mivb.mobile.galvinor.models

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so callers must handle null values from the JSON.
 */
data class GalvinorCreateOrderResponse(
    @SerializedName("status") var status: Int? = 0,
    @SerializedName("displayedStatus") var displayedStatus: String? = "",
    @SerializedName("paymentUrl") var paymentUrl: String? = "",
    @SerializedName("errorCode") var errorCode: Int? = 0,
    @SerializedName("displayedErrorCode") var displayedErrorCode: String? = "",
    @SerializedName("paymentStatus") var paymentStatus: Int? = 0,
    @SerializedName("displayedPaymentStatus") var displayedPaymentStatus: String? = "",
    @SerializedName("id") var id: String? = "",
    @SerializedName("isDeleted") var isDeleted: Boolean? = false
)
