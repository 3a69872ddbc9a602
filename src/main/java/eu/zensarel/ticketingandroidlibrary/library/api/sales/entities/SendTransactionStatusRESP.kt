/*
 * Response to a transaction status report, holding only the returned-data block.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * returnedData is null when the key is missing from the JSON.
 */
@Keep
class SendTransactionStatusRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
)
