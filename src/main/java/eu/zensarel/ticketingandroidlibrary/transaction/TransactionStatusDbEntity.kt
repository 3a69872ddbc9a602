/*
 * Holds a transaction's status: id defaults to a new random UUID for each instance, and only
 * transactionId and transactionState carry @Expose and Gson names.
 */
package eu.zensarel.ticketingandroidlibrary.transaction

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.UUID

data class TransactionStatusDbEntity(
    var id: String = UUID.randomUUID().toString(),

    @Expose
    @SerializedName("transaction-id")
    var transactionId: String = "",

    @Expose
    @SerializedName("transaction-state")
    var transactionState: Int = 0
)
