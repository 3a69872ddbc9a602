package response.model

import api.LineResponse
import app.disruption2.DisruptionResponse
import com.google.gson.annotations.SerializedName
import location.LocationResponse

/** A stop as the backend sends it (in lines, disruptions, favourites and the stop calls). */
data class StopResponse(
    @SerializedName("REFERENCE") val id: String? = null,
    @SerializedName("NAME") val name: String? = null,
    @SerializedName("TYPE") val type: String? = null,
    @SerializedName("LATLNG") val locationResponse: LocationResponse? = null,
    @SerializedName("STOP_AREA_ID") val stopAreaId: String? = null,
    @SerializedName("PMR") val pmr: String? = null,
    @SerializedName("TWIN_STOP") val twinStop: StopResponse? = null,
    @SerializedName("CONNECTIONS") val connections: List<LineResponse>? = null,
    @SerializedName("DIRECTION") val direction: String? = null,
    @SerializedName("LINE") val line: LineResponse? = null,
    @SerializedName("FAVOURITE_ID") val favouriteId: String? = null,
    @SerializedName("PERTURBATION") val disrupted: Boolean? = null,
    @SerializedName("PERTURBATION_ID") val disruptionIds: List<String>? = null,
    @SerializedName("PERTURBATION_MESSAGE") val disruptions: List<DisruptionResponse>? = null,
    @SerializedName("NEXT_DEPARTURES") val departures: List<DepartureResponse>? = null,
    @SerializedName("LIFT") val lift: LiftResponse? = null,
    @SerializedName("ESCALATOR") val escalator: EscalatorResponse? = null,
    @SerializedName("UNDERGROUND") val underground: Boolean? = null,
    @SerializedName("IS_TERMINUS") val isTerminus: Boolean? = null,
    @SerializedName("DISTANCE") val distance: Int? = null,
)
