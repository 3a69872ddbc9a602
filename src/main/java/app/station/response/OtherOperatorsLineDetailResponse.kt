/*
 * Gson model for one journey's detail, holding operator, line, destination, arrival and departure
 * strings, and its stops as StopOtherOperatorResponse entries.
 */
package app.station.response

import api.LineResponse
import com.google.gson.annotations.SerializedName

data class OtherOperatorsLineDetailResponse(
    @SerializedName("JOURNEY_ID") val journeyId: String?,
    @SerializedName("OPERATOR") val operator: String?,
    @SerializedName("LINE") val line: LineResponse?,
    @SerializedName("DESTINATION") val destination: String?,
    @SerializedName("ARRIVAL") val arrival: String?,
    @SerializedName("DEPARTURE") val departure: String?,
    @SerializedName("STOPS") val stops: List<StopOtherOperatorResponse>?
)
