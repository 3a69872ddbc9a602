/*
 * Parsed reply holding only returned-data, which stays null when the key is missing.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

class ReturnedDataResponse(

	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null
)
