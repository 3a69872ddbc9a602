/*
 * Response holding the result status and the list of Service entries, decoded by Gson.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * serviceList starts as an empty array, so a body without service-list parses to zero services.
 */
@Keep
data class ServiceListRESP (
	@SerializedName("returned-data")
	@Expose
	var returnedData: ReturnedData? = null,
	@SerializedName("service-list")
	@Expose
	var serviceList : Array<Service> = arrayOf()
)
