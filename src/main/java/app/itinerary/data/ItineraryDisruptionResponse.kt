/*
 * Gson model pairing a disruption with its ID and hash ID; every field may be null.
 */
package app.itinerary.data

import app.disruption2.DisruptionResponse
import com.google.gson.annotations.SerializedName

data class ItineraryDisruptionResponse(
    @SerializedName("ID") val id: String?,
    @SerializedName("HASH_ID") val hashId: String?,
    @SerializedName("MESSAGE") val disruption: DisruptionResponse?
)
