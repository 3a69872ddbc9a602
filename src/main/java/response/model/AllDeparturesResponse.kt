/*
 * Gson fills this pair of departure lists: the chosen stop's from "CURRENT" and its connections'
 * from "CONNECTIONS".
 */
package response.model

import com.google.gson.annotations.SerializedName

data class AllDeparturesResponse(
    @SerializedName("CURRENT")
    var selectedStopDepartures: List<StopDepartureResponse>?,
    @SerializedName("CONNECTIONS")
    var connectionsDepartures: List<StopDepartureResponse>?
)
