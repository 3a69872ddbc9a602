/*
 * Response carrying the current basket contents alongside the returned-data block.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * Either property is null when its key is absent, so callers must check both before reading
 * tariffs.
 */
@Keep
class GetBasketInformationRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("basket-information")
    val basketInformation: BasketInformation? = null
)
