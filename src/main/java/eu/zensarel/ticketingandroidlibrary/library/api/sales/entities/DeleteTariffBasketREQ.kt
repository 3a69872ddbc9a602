/*
 * Request body that removes a basket element from the sales basket, in the same shape as the add
 * request.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * The element is matched on the server by its article code, quantity and provider fields.
 */
@Keep
class DeleteTariffBasketREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("basket-element")
    val basketElement: BasketElement? = null
)
