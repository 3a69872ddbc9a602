/*
 * Holds one day of occupancy data parsed by Gson, with general values and hourly entries grouped
 * as a list of lists; every field is nullable.
 */
package occupancy.data

import com.google.gson.annotations.SerializedName

data class OccupancyDayResponse(
    @SerializedName("DAY")
    val day: Int?,
    @SerializedName("CURRENT_DAY")
    val currentDay: Boolean?,
    @SerializedName("VALID")
    val valid: Boolean?,
    @SerializedName("OCC_GENERAL")
    val generalOccupancy: Float?,

    @SerializedName("STATUS_GENERAL")
    val generalStatus: Int?,

    @SerializedName("HOURS")
    val hours: List<List<OccupancyHourResponse>>?
)
