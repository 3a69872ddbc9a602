/*
 * Gson maps a departures payload into nullable stop lists, split into real-time and theoretical
 * times.
 */
package app.station.response

import com.google.gson.annotations.SerializedName

data class OtherOperatorDeparturesResponse(
    @SerializedName(value = "REAL_TIME") val realTimes: List<OtherOperatorStopResponse>?,
    @SerializedName(value = "THEORETICAL_TIME") val theoreticalTimes: List<OtherOperatorStopResponse>?,
)
