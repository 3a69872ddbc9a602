/*
 * Request body that adds one basket element to the sales basket, sent together with the shared
 * request header.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Keep stops shrinking from renaming these properties, which Gson finds by reflection.
 */
@Keep
class AddTariffBasketREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("basket-element")
    val basketElement: BasketElement? = null
)
