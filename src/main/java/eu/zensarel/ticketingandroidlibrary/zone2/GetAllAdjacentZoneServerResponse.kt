/*
 * Gson response holding the returned data and the adjacent-zones list of AdjacentZone entries.
 */
package eu.zensarel.ticketingandroidlibrary.zone2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * The list defaults to empty when built in code, but its type stays nullable, so readers must
 * check for null.
 */
data class GetAllAdjacentZoneServerResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("adjacent-zones")
    @Expose
    val adjacentZones: ArrayList<AdjacentZone>? = ArrayList()
)
