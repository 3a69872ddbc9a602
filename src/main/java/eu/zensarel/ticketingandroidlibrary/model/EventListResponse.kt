/*
 * Response model that returns contracts, counters and validation events as separate JSON arrays,
 * along with the returned-data block.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.contract.Contract2
import eu.zensarel.ticketingandroidlibrary.counter.SdkCounter
import eu.zensarel.ticketingandroidlibrary.events.ValidationEvent
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * All parameters have defaults, so Kotlin adds a no-argument constructor that sets each list to an
 * empty array; a response without contract-list therefore yields an empty array, not null.
 */
class EventListResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("contract-list")
    @Expose
    val contractList: Array<Contract2> = emptyArray(),
    @SerializedName("counter-list")
    @Expose
    val counterList: Array<SdkCounter> = emptyArray(),
    @SerializedName("event-data-list")
    @Expose
    val eventDataList: Array<ValidationEvent> = emptyArray()
)
