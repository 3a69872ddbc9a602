/*
 * Pairs a stop occupancy calendar from "OCCUPANCY" with the stop list under "EQUIPMENT".
 */
package response.model

import com.google.gson.annotations.SerializedName
import occupancy.ServiceCalendar

data class ServicesResponse(
    @SerializedName("OCCUPANCY")
    val occupancy: ServiceCalendar?,
    @SerializedName("EQUIPMENT")
    val stops: List<StopResponse>?
)
