/*
 * Pairs a unit string with an integer amount; both may be null.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class TimeBasedProgressBarResponse(
    @SerializedName("unit")
    val unit: String?,
    @SerializedName("value")
    val value: Int?
)
