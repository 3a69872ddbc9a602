/*
 * Gson response for a pending action, with an execution result, an action code, transaction ids
 * and pending-action data read from hyphenated keys.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PendingActionRESP (

    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("action")
    val action: Int? = null,

    @Expose
    @SerializedName("transaction-id-list")
    val transactionIdList: Array<String> = emptyArray(),

    @Expose
    @SerializedName("pending-action-data")
    val pendingActionData: PendingActionData? = null
)
