/*
 * Request body reporting one transaction's status: header, tariff id, numeric status and payment
 * method, transaction id, reason text and authorization number.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

/**
 * Status and payment method are sent as raw integers, and every field defaults to null, so omitted
 * values do not appear in the JSON under Gson's default settings.
 */
class TransactionStatusRequest(
	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("tariff-id")
	@Expose
	private val tariffId: String? = null,

	@SerializedName("status")
	@Expose
	private val status: Int? = null,

	@SerializedName("payment-method")
	@Expose
	private val paymentMethod: Int? = null,

	@SerializedName("transaction-id")
	@Expose
	private val transactionId: String? = null,

	@SerializedName("reason")
	@Expose
	private val reason: String? = null,

	@SerializedName("authorization-number")
	@Expose
	private val authorizationNumber: String? = null
)
