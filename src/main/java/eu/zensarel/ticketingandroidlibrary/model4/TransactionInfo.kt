/*
 * Carries one transaction's id, payment method code and authorization number under hyphenated Gson
 * keys, defaulting to empty strings and zero.
 */
package eu.zensarel.ticketingandroidlibrary.model4

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TransactionInfo(
    @field:SerializedName("transaction-id")
    @field:Expose val transactionId: String = "",
    @field:SerializedName("payment-method")
    @field:Expose val paymentMethod: Int = 0,
    @field:SerializedName("authorization-number")
    @field:Expose val authorizationNumber: String = "")
