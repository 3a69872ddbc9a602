/*
 * Basket contents returned by the basket calls, as an array of tariffs.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff

/**
 * transactionId has no Expose or SerializedName, so where Gson honours exposed fields only, it is
 * never read from JSON and is set by code alone.
 */
@Keep
class BasketInformation(
    @Expose
    @SerializedName("tariffs")
    var tariffs: Array<SDKTariff>? = null,
    var transactionId: String? = null,
)
