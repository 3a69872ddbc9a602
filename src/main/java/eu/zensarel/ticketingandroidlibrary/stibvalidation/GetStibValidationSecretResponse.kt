/*
 * Response body for the secrets request: a returned-data status block plus the secrets, both
 * nullable, so callers must handle either being absent.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

data class GetStibValidationSecretResponse (
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,

    @Expose
    @SerializedName("secrets")
    var stibSecretsResponseFromApi: StibSecretsResponse? = null
)
