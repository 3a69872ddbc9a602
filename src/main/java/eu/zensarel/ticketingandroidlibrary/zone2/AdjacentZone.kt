/*
 * Gson model pairing a zone id with the zone ids listed under the JSON key relatedTo.
 */
package eu.zensarel.ticketingandroidlibrary.zone2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AdjacentZone(
    @SerializedName("id")
    @Expose
    var id: Int? = 0,

    @SerializedName("relatedTo")
    @Expose
    var zoneRelateds: Array<Int?> = arrayOf()
)
