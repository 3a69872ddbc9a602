/*
 * Gson model of one itinerary: its ID, summary and instruction blocks, all nullable.
 */
package app.itinerary.data

import com.google.gson.annotations.SerializedName

data class ItineraryResponse(
    @SerializedName("ID") val id: String?,
    @SerializedName("ITINERARY_SUMMARY") val itinerarySummary: ItinerarySummaryResponse?,
    @SerializedName("INSTRUCTIONS") val instructions: ArrayList<ItineraryInstructionResponse>?
)
