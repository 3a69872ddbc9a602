/*
 * Basket payload as parsed from replies, holding the tariff array and a separate information
 * string.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff

class BasketInformation2(
	@SerializedName("tariffs")
	@Expose
	var tariffs: Array<SdkTariff>? = null,
	@JvmField
	val information: String? = null
)
