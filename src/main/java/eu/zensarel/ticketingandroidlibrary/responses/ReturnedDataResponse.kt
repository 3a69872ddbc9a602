/*
 * Same shape as ReturnedDataEnvelope: a nullable ReturnedData read from or written to the
 * returned-data key.
 */
package eu.zensarel.ticketingandroidlibrary.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class ReturnedDataResponse(
    @Expose @SerializedName(value = "returned-data")
    var returnedData: ReturnedData? = null
)
