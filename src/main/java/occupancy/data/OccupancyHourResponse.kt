/*
 * Pairs an hour value with its occupancy data, as parsed by Gson.
 */
package occupancy.data

import com.google.gson.annotations.SerializedName

data class OccupancyHourResponse(
    @SerializedName("HOUR")
    val hour: Float?,
    @SerializedName("DATA")
    val data: OccupancyDataResponse?
)
