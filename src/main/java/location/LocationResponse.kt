package location

import com.google.gson.annotations.SerializedName

/**
 * Location coordinates
 *
 * @property latitude latitude of the location
 * @property longitude longitude of the location
 */
data class LocationResponse(
    @SerializedName("LAT") val latitude: Double?,
    @SerializedName("LNG") val longitude: Double?
)
