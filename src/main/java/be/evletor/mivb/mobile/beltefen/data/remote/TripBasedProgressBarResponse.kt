/*
 * Holds the JSON initial and remaining integers; either may be null when absent.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class TripBasedProgressBarResponse(
    @SerializedName("initial")
    val initial: Int?,
    @SerializedName("remaining")
    val remaining: Int?
)
