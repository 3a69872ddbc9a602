/*
 * Request body for pushing contracts, built from a header and card information. Both are read-only
 * vals that default to null.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class PushContractREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null
)
