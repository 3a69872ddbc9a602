/*
 * Response to a contract push, with returned-data and arrays of Contract, SDKCounter and EventData
 * records.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.counters.entities.SDKCounter
import eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities.Contract
import eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * All parameters have defaults, so Kotlin also generates a no-argument constructor that Gson can
 * use, and a missing list key then leaves an empty array. An explicit JSON null still sets that
 * list to null, which is why the types stay nullable.
 */
@Keep
class PushContractRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
    @Expose
    @SerializedName("contract-list")
    val contractList: Array<Contract>? = arrayOf(),
    @Expose
    @SerializedName("counter-list")
    val counterList: Array<SDKCounter>? = arrayOf(),
    @Expose
    @SerializedName("event-data-list")
    val eventDataList: Array<EventData>? = arrayOf()
)
