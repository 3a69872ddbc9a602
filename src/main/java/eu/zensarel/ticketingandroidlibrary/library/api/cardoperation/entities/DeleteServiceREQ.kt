/*
 * Request body for deleting a service, carrying the header, card information and a dump. The
 * header and card information are fixed vals, while dump is a var, so it can be attached or
 * replaced after the object is built.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header
import eu.zensarel.ticketingandroidlibrary.validation.entities.SDKDump

@Keep
class DeleteServiceREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null,
    @Expose
    @SerializedName("dump")
    var dump: SDKDump? = null
)
