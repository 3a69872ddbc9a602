/*
 * Describes a transaction outcome: returned data, an action code, transaction ids and pending
 * action data. transactionIdList defaults to an empty array, so an absent key gives no ids rather
 * than null.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionResult (
    @Expose
    @field:SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @field:SerializedName("action")
    val action: Int? = null,

    @Expose
    @field:SerializedName("transaction-id-list")
    val transactionIdList: Array<String> = arrayOf(),

    @Expose
    @field:SerializedName("pending-action-data")
    val pendingActionData: TransactionInfo? = null,

    )
