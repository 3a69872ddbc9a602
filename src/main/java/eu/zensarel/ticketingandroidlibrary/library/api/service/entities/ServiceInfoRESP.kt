/*
 * Response to a service information query: Gson fills the result status and the ServiceInfo
 * object, and each is left null when its key is missing.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class ServiceInfoRESP (
	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,
	@SerializedName("service-info")
	@Expose
	val serviceInfo: ServiceInfo? = null)
