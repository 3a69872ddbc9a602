/*
 * Gson model for one stop within a journey detail; every value, delay included, arrives as a
 * nullable string that callers must parse.
 */
package app.station.response

import com.google.gson.annotations.SerializedName
import location.LocationResponse

data class StopOtherOperatorResponse(
    @SerializedName("STOP_ID") val stopId: String?,
    @SerializedName("NAME") val name: String?,
    @SerializedName("LATLNG") val locationResponse: LocationResponse?,
    @SerializedName("OPERATOR") val operator: String?,
    @SerializedName("PLATFORM") val platform: String?,
    @SerializedName("ARRIVAL_TIME") val arrivalTime: String?,
    @SerializedName("THEORETICAL_TIME") val theoreticalTime: String?,
    @SerializedName("DELAY") val delay: String?,
)
