/*
 * Gson response body holding the returned data and card information from a remote user action; a
 * key missing from the JSON leaves its field null.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class RemoteUserActionRESP (
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null,
)
