/*
 * Immutable per-service settings: support and policy links, plus three operational values.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

/**
 * Id, email and link fields are nullable; the last three are non-null, defaulting to 0 or an empty
 * string.
 */
@Keep
data class ServiceInfo(
    val serviceId: Int? = 0,
    val faqUrl: String? = "",
    val supportEmail: String? = "",
    val termsAndConditionsUrl: String? = "",
    val rgpdUrl: String? = "",
    val serviceUrl: String? = "",
    val numOfflineValMax: Int = 0,
    val endOperationTime: String = "",
    val antiPassbackDuration: Int = 0

)
