/*
 * Gson model of a zone, with a numeric id and a text label that are both nullable and have
 * defaults.
 */
package eu.zensarel.ticketingandroidlibrary.zone2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Zone(
    @SerializedName("id")
    @Expose
    var id: Int? = 0,

    @SerializedName("label")
    @Expose
    var label: String? = ""
)
