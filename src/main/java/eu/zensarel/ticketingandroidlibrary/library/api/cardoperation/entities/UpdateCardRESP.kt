/*
 * Response to a card update call: the server's returned-data block plus the card's transport
 * applications.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.TransportApplicationElementRESP

/**
 * Both properties default to null, so a key absent from the JSON leaves null rather than an empty
 * array. The list is a var and can be replaced after parsing.
 */
@Keep
class UpdateCardRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("transport-application-list")
    var applicationTransportList: Array<TransportApplicationElementRESP>? = null,
)
