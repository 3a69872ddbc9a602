/*
 * Request body for service information; it carries only a mutable Header, which Gson writes under
 * the header key.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class ServiceInfoREQ (
	@SerializedName("header")
	@Expose
	var header: Header? = null
)
