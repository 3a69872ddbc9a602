package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * Transaction response
 */
class TransactionResponse(
    @Expose @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose @SerializedName("transaction-id")
    val transactionId: String? = null,

    @Expose @SerializedName("authorization-number")
    val authorizationNumber: String? = null,

    @Expose @SerializedName("basket-information")
    val basketInformation: BasketInformation2? = null
)
