/*
 * Response to loading a tariff onto a card. Beside the returned-data block it carries the
 * contracts, counters and event records the server produced for the card.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.counters.entities.SDKCounter
import eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities.Contract
import eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities.EventData
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * All properties have defaults, so Kotlin adds a no-argument constructor that Gson uses. Each list
 * therefore stays an empty array when its key is missing, while returnedData stays null.
 */
@Keep
class LoadTariffRESP(

    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("contract-list")
    val contractList: Array<Contract> = emptyArray(),

    @Expose
    @SerializedName("counter-list")
    val counterList: Array<SDKCounter> = emptyArray(),

    @Expose
    @SerializedName("event-data-list")
    val eventDataList: Array<EventData> = emptyArray()

)
