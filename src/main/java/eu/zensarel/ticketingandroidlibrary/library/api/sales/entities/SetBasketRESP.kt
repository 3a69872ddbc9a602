/*
 * Response body for a basket update, decoded by Gson: the hyphenated JSON keys fill a result
 * status object and the basket details, each left null when absent.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class SetBasketRESP(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("basket-information")
    @Expose
    val basketInformation: BasketInformation? = null
)
