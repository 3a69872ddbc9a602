/*
 * Gson model for one stop served by another operator, with its line, destination, direction and
 * upcoming departures; it is the element type of both lists in OtherOperatorDeparturesResponse.
 */
package app.station.response

import api.LineResponse
import com.google.gson.annotations.SerializedName
import location.LocationResponse

data class OtherOperatorStopResponse(
    @SerializedName("JOURNEY_ID") val journeyID: String?,
    @SerializedName("STOP_ID") val stopID: String?,
    @SerializedName("NAME") val name: String?,
    @SerializedName("LATLNG") val locationResponse: LocationResponse?,
    @SerializedName("LINE") val line: LineResponse?,
    @SerializedName("OPERATOR") val operator: String?,
    @SerializedName("DESTINATION") val destination: String?,
    @SerializedName("DIRECTION") val direction: String?,
    @SerializedName("DEPARTURES") val nextDepartures: List<OtherOperatorNextDepartureResponse>?
)
