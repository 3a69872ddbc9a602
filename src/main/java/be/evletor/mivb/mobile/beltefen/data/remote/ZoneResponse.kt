/*
 * Holds nullable origin and destination strings read from JSON keys of the same names.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class ZoneResponse(
    @SerializedName("origin")
    val origin: String?,
    @SerializedName("destination")
    val destination: String?
)
