/*
 * Gson model of an itinerary search reply, holding the itineraries, four string lists keyed by
 * ranking names and disruption messages; any absent key leaves its field null.
 */
package app.itinerary.data

import com.google.gson.annotations.SerializedName

data class ItinerariesResponse(
        @SerializedName("ITINERARIES") val itineraries: ArrayList<ItineraryResponse>?,
        @SerializedName("FASTEST") val fastest: ArrayList<String>?,
        @SerializedName("LESS_TRANSITS") val leastTransports: ArrayList<String>?,
        @SerializedName("LESS_WALKING") val leastWalking: ArrayList<String>?,
        @SerializedName("LEAVE_THE_SOONEST") val leaveTheSoonest: ArrayList<String>?,
        @SerializedName("MESSAGES") val messages: ArrayList<ItineraryDisruptionResponse>?
)
