/*
 * Response body Gson fills from JSON, holding the returned-data block and StartUpData card
 * information; either field is null when its key is absent.
 */
package eu.zensarel.ticketingandroidlibrary.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

class CardInfoResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("card-information")
    @Expose
    val cardInformation: StartUpData? = null
)
