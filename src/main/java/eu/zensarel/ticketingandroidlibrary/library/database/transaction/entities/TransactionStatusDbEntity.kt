/*
 * Pairs a transaction id with an integer state, serialized by Gson under hyphenated JSON names.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Keep
data class TransactionStatusDbEntity(
    var id: String = UUID.randomUUID().toString(),

    @Expose
    @SerializedName(value = "transaction-id")
    var transactionId: String = "",

    @Expose
    @SerializedName(value = "transaction-state")
    var transactionState: Int = 0
)
