/*
 * Holds a pending action's transaction id, payment method code and authorization number as
 * read-only JSON fields, defaulting to empty strings and 0.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class PendingActionData (
    @SerializedName("transaction-id") @Expose val transactionId: String = "",
    @SerializedName("payment-method") @Expose val paymentMethod: Int = 0,
    @SerializedName("authorization-number") @Expose val authorizationNumber: String = ""
)
