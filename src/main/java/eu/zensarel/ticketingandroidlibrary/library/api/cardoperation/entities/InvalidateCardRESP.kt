/*
 * Response to a card invalidation, with returned-data and an array read from
 * transport-application-list.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.TransportApplicationElementRESP

/**
 * The property applicationTransportList is bound to the JSON key transport-application-list only
 * by its annotation, so renaming the property leaves the JSON format unchanged.
 */
@Keep
class InvalidateCardRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
    @Expose
    @SerializedName("transport-application-list")
    var applicationTransportList: Array<TransportApplicationElementRESP>? = null
)
