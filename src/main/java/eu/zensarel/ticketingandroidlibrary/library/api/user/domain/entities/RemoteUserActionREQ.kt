/*
 * Gson request body for a remote user action: header, action text, remote customer id and card
 * information, each under its hyphenated JSON key and null by default; @Keep keeps the class from
 * being stripped or renamed by shrinking.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class RemoteUserActionREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("action")
    val action: String? = null,

    @Expose
    @SerializedName("remote-customer-id")
    val remoteCustomerId: String? = null,

    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null,

    )
