/*
 * Settings for one service as sent by the server, decoded by Gson from hyphenated keys into URLs,
 * a support address, an offline limit, a closing time and an interoperability flag.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.service.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Nullable fields stay null when their key is missing, while isInteropActivated is a non-null
 * Boolean that falls back to false; endOperationTime is kept as the raw string and
 * numOfflineValMax is neither checked nor bounded here.
 */
@Keep
class ServiceInfo (
	@SerializedName("service-id")
	@Expose
	val serviceId: Int? = null,
	@SerializedName("faq-url")
	@Expose
	val faqUrl: String? = null,
	@SerializedName("support-email")
	@Expose
	val supportEmail: String? = null,
	@SerializedName("password-url-reinitialization")
	@Expose
	val passwordUrlReinitialization: String? = null,
	@SerializedName("terms-and-conditions-url")
	@Expose
	val termsAndConditionsUrl: String? = null,
	@SerializedName("rgpd-url")
	@Expose
	val rgpdUrl: String? = null,
	@SerializedName("service-url")
	@Expose
	val serviceUrl: String? = null,
	@SerializedName("num-offline-val-max")
	@Expose
	val numOfflineValMax: Int? = null,
	@SerializedName("end-operation-time")
	@Expose
	val endOperationTime: String? = null,
	@SerializedName("is-interop-activated")
	@Expose
	val isInteropActivated: Boolean = false)
