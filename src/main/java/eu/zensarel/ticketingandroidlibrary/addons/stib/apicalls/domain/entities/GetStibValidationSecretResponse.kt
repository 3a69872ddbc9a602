/*
 * Gson response model for the validation-secrets call. Both fields default to null, so a key
 * missing from the JSON leaves its field null instead of failing the parse.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
data class GetStibValidationSecretResponse(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
    @Expose
    @SerializedName("secrets")
    var stibSecretsResponseFromApi: StibSecretsResponseFromApi? = null
)
