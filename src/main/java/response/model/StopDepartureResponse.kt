/*
 * Gson maps one stop-and-line entry of a departures reply: the stop's identity and position, its
 * line and direction, its disruption data and its next departures. Each field is nullable, so a
 * key missing from the JSON leaves it null.
 */
package response.model

import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.line.LineResponse
import com.google.gson.annotations.SerializedName
import app.disruption2.DisruptionResponse
import location.LocationResponse

/**
 * The three disruption fields come from separate keys and are not checked against each other;
 * disruptionIds is a mutable ArrayList, while the other collections are read-only Lists.
 */
data class StopDepartureResponse(
    @SerializedName("TYPE")
    val type: String?,
    @SerializedName("STOP_AREA_ID")
    val stopAreaId: String?,
    @SerializedName("REFERENCE")
    val reference: String?,
    @SerializedName("NAME")
    val name: String?,
    @SerializedName("LATLNG")
    val locationResponse: LocationResponse?,
    @SerializedName("CREATED_AT")
    val createAt: String?,
    @SerializedName("PMR")
    val pMR: PMR?,
    @SerializedName("LINE")
    val line: LineResponse?,
    @SerializedName("DIRECTION")
    val direction: String?,
    @SerializedName("PERTURBATION")
    val disrupted: Boolean?,
    @SerializedName("PERTURBATION_ID")
    val disruptionIds: ArrayList<String>?,
    @SerializedName("PERTURBATION_MESSAGE")
    val disruptions: List<DisruptionResponse>?,
    @SerializedName("IS_TERMINUS")
    val terminus: Boolean?,
    @SerializedName("NEXT_DEPARTURES")
    val nextDepartures: List<DepartureResponse>?

)
