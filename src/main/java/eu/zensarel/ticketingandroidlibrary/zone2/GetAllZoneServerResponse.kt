/*
 * Gson response pairing the returned data with the zones list, where each Zone holds an id and a
 * label and the list defaults to empty.
 */
package eu.zensarel.ticketingandroidlibrary.zone2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

data class GetAllZoneServerResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("zones")
    @Expose
    val zones: ArrayList<Zone>? = ArrayList()
)
