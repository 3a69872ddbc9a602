/*
 * Gson request body for fetching validation secrets, carrying the shared Header and a customer
 * reference. Under Gson's default settings, a field left null is omitted from the JSON.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
data class GetStibValidationSecretsRequest(
    @Expose
    @SerializedName("header")
    val header: Header? = null,
    @Expose
    @SerializedName("remote-customer-reference")
    var remoteCustomerReference: String? = null
)
