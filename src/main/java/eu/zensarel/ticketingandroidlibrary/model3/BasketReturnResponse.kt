/*
 * Parsed reply with the same returned-data and basket-information keys as BasketResponse; each
 * field is null when its key is missing.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class BasketReturnResponse(

	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,

	@SerializedName("basket-information")
	@Expose
	val basketInformation: BasketInformation2? = null
)
