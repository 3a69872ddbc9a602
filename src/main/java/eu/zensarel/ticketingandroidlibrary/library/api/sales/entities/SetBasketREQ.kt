/*
 * Request body that sets the whole basket in one call from a list of basket elements, with the
 * card's data.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * basketElementList defaults to null, not an empty array; with Gson's default settings a null list
 * is left out of the JSON entirely.
 */
@Keep
class SetBasketREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("basket-element-list")
    val basketElementList: Array<BasketElement>? = null,

    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null
)
