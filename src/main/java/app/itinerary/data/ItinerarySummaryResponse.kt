/*
 * Gson model of an itinerary summary; times stay raw strings, including the server's NOW, so
 * callers must parse them, and every numeric field may be null.
 */
package app.itinerary.data

import com.google.gson.annotations.SerializedName

data class ItinerarySummaryResponse(
    @SerializedName("DISTANCE") val distance: Int?,
    @SerializedName("DELAY") val delay: Int?,
    @SerializedName("INTERCHANGES") val interchanges: Int?,
    @SerializedName("WALKING_DISTANCE") val walkingDistance: Int?,
    @SerializedName("START_TIME") val departureTime: String?,
    @SerializedName("END_TIME") val arrivalTime: String?,
    @SerializedName("NOW") val serverTime: String?
)
