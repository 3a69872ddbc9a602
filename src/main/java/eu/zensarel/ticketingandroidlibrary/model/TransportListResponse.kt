/*
 * Maps returned-data and transport-application-list into a response whose list field can be
 * replaced after parsing.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.CardDataSnapshot
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * transportApplicationList is a var that defaults to null, so an absent key gives null rather than
 * an empty array.
 */
class TransportListResponse(@SerializedName("returned-data")
                            @Expose
                            val returnedData: ReturnedData? = null,
                            @SerializedName("transport-application-list")
                            @Expose
                            var transportApplicationList: Array<CardDataSnapshot>? = null)
