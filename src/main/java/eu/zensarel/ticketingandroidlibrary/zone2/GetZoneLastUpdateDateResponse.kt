/*
 * Gson response giving the zone last update date as a raw string that is not parsed.
 */
package eu.zensarel.ticketingandroidlibrary.zone2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class GetZoneLastUpdateDateResponse(
    @SerializedName("zone-last-update-date")
    @Expose
    val zoneLastUpdateDate: String? = ""
)
