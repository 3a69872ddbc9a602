/*
 * Parsed reply with returned-data, an array of tariffs and the nb-empty-contracts count.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData
import eu.zensarel.ticketingandroidlibrary.tariff2.SdkTariff

/**
 * nbEmptyContracts is Int?, so a missing count stays null, distinct from a reported 0.
 */
class TariffListResponse(

	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,

	@SerializedName("tariff-list")
	@Expose
	val tariffList: Array<SdkTariff>? = null,

	@SerializedName("nb-empty-contracts")
	@Expose
	val nbEmptyContracts: Int? = null
)
