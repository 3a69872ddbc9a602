/*
 * Request body that loads a chosen tariff onto a card after payment. It joins the tariff
 * identifier, payment authorization number, payment method code and transaction id with the card's
 * data.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Every field is nullable and defaults to null; with Gson's default settings a null field is left
 * out of the JSON rather than sent as null.
 */
@Keep
class LoadTariffREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("tariff-id")
    val tariffId: String? = null,

    @Expose
    @SerializedName("authorization-number")
    val authorizationNumber: String? = null,

    @Expose
    @SerializedName("payment-method")
    val paymentMethod: Int? = null,

    @Expose
    @SerializedName("transaction-id")
    val transactionId: String? = null,

    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null
)
