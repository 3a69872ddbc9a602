/*
 * Parsed reply carrying returned-data plus arrays of contracts, counters and validation events
 * under contract-list, counter-list and event-data-list.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor that Gson uses, so
 * an absent list key leaves an empty array; an explicit JSON null is still stored as null.
 */
class ContractListResponse(
	@SerializedName("returned-data")
	@Expose
	val returnedData: ReturnedData? = null,

	@SerializedName("contract-list")
	@Expose
	val contractList: Array<Contract2> = arrayOf(),

	@SerializedName("counter-list")
	@Expose
	val counterList: Array<SdkCounter> = arrayOf(),

	@SerializedName("event-data-list")
	@Expose
	val eventDataList: Array<ValidationEvent> = arrayOf()
)
