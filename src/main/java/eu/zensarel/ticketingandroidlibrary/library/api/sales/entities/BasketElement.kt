/*
 * One line of the sales basket, used by add, delete and set-basket requests to name an article and
 * its quantity.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * contractTariffProvider is non-null with a default of 0, so it is always written, as 0 when
 * unset; the nullable fields default to null.
 */
@Keep
class BasketElement(
    @Expose
    @SerializedName("article-code")
    val articleCode: String? = null,

    @Expose
    @SerializedName("quantity")
    val quantity: Int? = null,

    @Expose
    @SerializedName("contract-tariff-provider")
    var contractTariffProvider: Int = 0
)
