/*
 * Holds nullable initial and remaining floats nested under an event's "duration" JSON key.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class DurationResponse(
    @SerializedName("initial") val initial: Float?,
    @SerializedName("remaining") val remaining: Float?
)
