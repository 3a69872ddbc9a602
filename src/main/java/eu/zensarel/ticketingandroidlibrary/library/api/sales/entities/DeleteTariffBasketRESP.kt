/*
 * Response to deleting a tariff from the basket: the returned-data block and the remaining basket
 * contents.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * basketInformation is null if the JSON omits the basket-information key.
 */
@Keep
class DeleteTariffBasketRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("basket-information")
    val basketInformation: BasketInformation? = null
)
