/*
 * Decodes one itinerary step via Gson, nesting a LineResponse and place responses for both ends.
 */
package app.itinerary.data

import app.itinerary2.PlaceResponse
import com.google.gson.annotations.SerializedName
import java.util.ArrayList
import location.LocationResponse

/**
 * Keys map to different names, such as FROM to origin, START_TIME to departureTime and
 * SHAPE_POINTS_LIST to polylines.
 */
data class StepResponse(
    @SerializedName("FROM")
    val origin: PlaceResponse?,
    @SerializedName("TO")
    val destination: PlaceResponse?,
    @SerializedName("LINE")
    val line: LineResponse?,
    @SerializedName("DISTANCE")
    val distance: Int?,
    @SerializedName("START_TIME")
    val departureTime: String?,
    @SerializedName("END_TIME")
    val arrivalTime: String?,
    @SerializedName("INSTRUCTIONS")
    val instructions: ArrayList<String>?,
    @SerializedName("SHAPE_POINTS_LIST")
    val polylines: ArrayList<LocationResponse>?,
    @SerializedName("TYPE")
    val type: String?,
)
