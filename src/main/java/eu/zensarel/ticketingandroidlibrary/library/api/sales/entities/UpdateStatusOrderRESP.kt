/*
 * Response to an order status update, decoded by Gson, carrying the transaction and authorization
 * identifiers alongside the result status and basket details.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * All four fields default to null, so any key missing from the body stays null after parsing.
 */
@Keep
class UpdateStatusOrderRESP (
	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,
	@SerializedName("transaction-id")
	@Expose
	val transactionId: String? = null,
	@SerializedName("authorization-number")
	@Expose
	val authorizationNumber: String? = null,
	@SerializedName("basket-information")
	@Expose
	val basketInformation: BasketInformation? = null
)
