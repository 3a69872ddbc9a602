/*
 * Request body of header and card-information only; under Gson's default settings a null card
 * block is left out rather than sent as null.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

class CardRequest2(
	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("card-information")
	@Expose
	private val cardInformation: StartUpData? = null
)
