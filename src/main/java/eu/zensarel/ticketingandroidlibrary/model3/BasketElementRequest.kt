/*
 * Request body of the header plus one basket line; it serializes to the same JSON keys as
 * BasketRequest.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class BasketElementRequest(
	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("basket-element")
	@Expose
	private val basketElement: BasketElement2? = null
)
