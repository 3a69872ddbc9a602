/*
 * Request body that reports a new status for an order together with its payment details, each
 * written by Gson under its hyphenated key.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * status and payment-method go out as raw integers, and this class defines no mapping for their
 * values; transaction-id and authorization-number are passed through as plain strings.
 */
@Keep
class UpdateStatusOrderREQ(
	@SerializedName("header")
	@Expose
	val header: Header? = null,
	@SerializedName("tariff-id")
	@Expose
	val tariffId: String? = null,
	@SerializedName("status")
	@Expose
	val status: Int? = null,
	@SerializedName("payment-method")
	@Expose
	val paymentMethod: Int? = null,
	@SerializedName("transaction-id")
	@Expose
	val transactionId: String? = null,
	@SerializedName("reason")
	@Expose
	val reason: String? = null,
	@SerializedName("authorization-number")
	@Expose
	val authorizationNumber: String? = null
)
