/*
 * Gson model pairing a ReturnedData under returned-data with a serial number string under
 * serial-number, both null when absent.
 */
package eu.zensarel.ticketingandroidlibrary.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class SerialNumberResponse(
    @Expose @SerializedName(value = "returned-data")
    var returnedData: ReturnedData? = null,

    @Expose @SerializedName(value = "serial-number")
    var serialNumber: String? = null
)
