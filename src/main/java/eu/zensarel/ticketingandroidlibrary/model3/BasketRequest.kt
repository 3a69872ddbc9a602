/*
 * Request body of the header and one basket line; the private fields have no getters and are read
 * only when Gson serializes the object.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class BasketRequest(
	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("basket-element")
	@Expose
	private val basketElement: BasketElement2? = null
)
