/*
 * Request body asking for validation secrets, identified by the application header and the remote
 * customer reference, each of which may be left null.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

data class GetStibValidationSecretsRequest (
    @Expose
    @SerializedName("header")
    val header: ApplicationRequest? = null,

    @Expose
    @SerializedName("remote-customer-reference")
    var remoteCustomerReference: String? = null
)
