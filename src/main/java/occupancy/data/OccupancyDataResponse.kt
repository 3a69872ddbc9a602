/*
 * Holds one hourly occupancy value that Gson reads from the OCC_HOUR key.
 */
package occupancy.data

import com.google.gson.annotations.SerializedName

data class OccupancyDataResponse(
    @SerializedName("OCC_HOUR")
    val occupancy: Float?
)
