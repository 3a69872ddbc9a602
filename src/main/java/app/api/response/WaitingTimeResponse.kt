/*
 * Gson model of next departures; its list uses response.model's DepartureResponse, not this
 * package's one.
 */
package app.api.response

import com.google.gson.annotations.SerializedName
import response.model.DepartureResponse

data class WaitingTimeResponse(
    @SerializedName("REFERENCE") val reference: String?,
    @SerializedName("NEXT_DEPARTURES") val nextDepartures: ArrayList<DepartureResponse>?
)
