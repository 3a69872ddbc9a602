/*
 * Request body for fetching tariffs, written by Gson under hyphenated keys and holding a Header
 * and card information.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Both fields default to null, and Gson drops null fields from the output unless it is built with
 * serializeNulls.
 */
@Keep
class TariffListREQ(
	@SerializedName("header")
	@Expose
	val header: Header? = null,
	@SerializedName("card-information")
	@Expose
	val cardInformation: CardInformation? = null
)
