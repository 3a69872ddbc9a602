/*
 * Request body that sends only the header object, serialized under the key header.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class HeaderOnlyRequest(
	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null
)
