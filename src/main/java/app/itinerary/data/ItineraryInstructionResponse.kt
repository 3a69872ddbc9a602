/*
 * Gson model of one instruction block: its text lines and the leg under LEGS.
 */
package app.itinerary.data

import com.google.gson.annotations.SerializedName

data class ItineraryInstructionResponse(
    @SerializedName("INSTRUCTIONS") val instructions: ArrayList<String>?,
    @SerializedName("LEGS") val step: StepResponse?
)
