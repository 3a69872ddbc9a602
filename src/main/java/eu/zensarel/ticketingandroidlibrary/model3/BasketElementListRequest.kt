/*
 * Request body that sends several basket lines at once, together with the header and card data,
 * under the keys header, basket-element-list and card-information.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

class BasketElementListRequest(

	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("basket-element-list")
	@Expose
	private val basketElementList: Array<BasketElement2>? = null,

	@SerializedName("card-information")
	@Expose
	private val cardInformation: StartUpData? = null
)
