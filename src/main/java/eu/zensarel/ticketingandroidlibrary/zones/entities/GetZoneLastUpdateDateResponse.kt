package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Received response data from server with a date of the all [Zone] aggregation last updated.
 *
 * @property zoneLastUpdateDate Last updated date of the server's zones DB.
 */
@Keep
data class GetZoneLastUpdateDateResponse(
    @SerializedName("zone-last-update-date")
    @Expose
    val zoneLastUpdateDate: String? = ""
)
