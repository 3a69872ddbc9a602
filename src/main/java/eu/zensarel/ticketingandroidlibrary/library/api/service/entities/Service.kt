/*
 * One entry of the service list, decoded by Gson from hyphenated keys.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class it compares by all four fields; absent keys keep the 0 and empty-string
 * defaults, but an explicit JSON null still sets null.
 */
@Keep
data class Service(
	@SerializedName("service-id")
	@Expose
	val serviceId: Int? = 0,
	@SerializedName("aid")
	@Expose
	val AID: String? = "",
	@SerializedName("name")
	@Expose
	val name: String? = "",
	@SerializedName("description")
	@Expose
	val description: String? = "")
