/*
 * Gson wrapper for a ReturnedData object under the key returned-data; the property stays null when
 * the key is missing.
 */
package eu.zensarel.ticketingandroidlibrary.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class ReturnedDataEnvelope(
    @Expose @SerializedName(value = "returned-data")
    var returnedData: ReturnedData? = null
)
