/*
 * Response decoded by Gson that holds a result status, an array of SDKTariff entries and a count
 * read from nb-empty-contracts.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData
import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff

/**
 * Every field is nullable with a null default, so a body without tariff-list leaves tariffList
 * null, not an empty array.
 */
@Keep
class TariffListRESP(
	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,
	@SerializedName("tariff-list")
	@Expose
	val tariffList: Array<SDKTariff>? = null,
	@SerializedName("nb-empty-contracts")
	@Expose
	val nbEmptyContracts: Int? = null
)
