/*
 * Mutable @Keep record of profiles, serial numbers in two formats, an invalidation flag and a
 * remote customer reference.
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.shared

import androidx.annotation.Keep

@Keep
class ApplicationInformation (
    var profiles: Array<Profile> = arrayOf(),
    var serviceSerialNumber: String? = null,
    var isInvalidated: Boolean = false,
    var decimalServiceSerialNumber: String? = null,
    var remoteCustomerRef: String? = null
)
