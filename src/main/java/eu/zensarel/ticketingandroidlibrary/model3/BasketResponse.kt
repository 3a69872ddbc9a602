/*
 * Parsed reply holding returned-data and basket-information, the latter convertible with
 * toBasketInformation; a missing key leaves its field null.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class BasketResponse(

	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,

	@SerializedName("basket-information")
	@Expose
	val basketInformation: BasketInformation2? = null
)
