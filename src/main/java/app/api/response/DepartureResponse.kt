/*
 * Describes one upcoming departure as Gson reads it, each property bound to an uppercase JSON key.
 * Every field is nullable because Gson leaves a property null when its key is absent. Times and
 * colors stay raw strings for callers to parse.
 */
package app.api.response

import app.itinerary2.PlaceResponse
import com.google.gson.annotations.SerializedName

data class DepartureResponse(
    @SerializedName("LINE_ID") val id: String?,
    @SerializedName("FRONT_COLOR") val frontColor: String?,
    @SerializedName("BACK_COLOR") val backColor: String?,
    @SerializedName("MODE") val mode: String?,
    @SerializedName("DIRECTION") val direction: DirectionResponse?,
    @SerializedName("NEXT_STOP") val nextStop: PlaceResponse?,
    @SerializedName("CURRENT_POSITION") val currentPosition: PlaceResponse?,
    @SerializedName("ARRIVAL_TIME") val arrivalTime: String?,
    @SerializedName("LAST_UPDATE") val lastUpdate: String?,
    @SerializedName("NOW") val serverTime: String?,
    @SerializedName("REAL_TIME_MESSAGE") val realTimeMessage: String?
)
