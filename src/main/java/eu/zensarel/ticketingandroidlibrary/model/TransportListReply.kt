/*
 * Response model that pairs returned-data with a list of transport application snapshots, the same
 * JSON layout as TransportListResponse.
 */
package eu.zensarel.ticketingandroidlibrary.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.CardDataSnapshot
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * The list is nullable with a null default, unlike EventListResponse's empty arrays, so callers
 * must check it for null.
 */
class TransportListReply(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("transport-application-list")
    @Expose
    var transportApplicationList: Array<CardDataSnapshot>? = null
)
