/*
 * Describes one basket line for outgoing JSON: article code, quantity and tariff provider, read
 * only by Gson through reflection, since the private fields have no getters.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BasketElement2(

	@SerializedName("article-code")
	@Expose
	private val articleCode: String? = null,

	@SerializedName("quantity")
	@Expose
	private val quantity: Int? = null,

	@SerializedName("contract-tariff-provider")
	@Expose
	private var contractTariffProvider: Int = 0
)
