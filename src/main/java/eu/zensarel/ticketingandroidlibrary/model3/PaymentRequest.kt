/*
 * Request body for a payment step: header, tariff id, authorization number, numeric payment
 * method, transaction id and card information, each under its hyphenated JSON key.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData

/**
 * Every field is nullable with a null default, so a caller may fill any subset; under Gson's
 * default settings unset fields are absent from the JSON.
 */
class PaymentRequest(
	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("tariff-id")
	@Expose
	private val tariffId: String? = null,

	@SerializedName("authorization-number")
	@Expose
	private val authorizationNumber: String? = null,

	@SerializedName("payment-method")
	@Expose
	private val paymentMethod: Int? = null,

	@SerializedName("transaction-id")
	@Expose
	private val transactionId: String? = null,

	@SerializedName("card-information")
	@Expose
	private val cardInformation: StartUpData? = null
)
