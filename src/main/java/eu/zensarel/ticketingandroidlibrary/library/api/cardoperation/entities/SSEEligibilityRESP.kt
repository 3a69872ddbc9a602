/*
 * Response to the SSE eligibility check, with returned-data and a customer-id string. Each is null
 * when its key is missing from the JSON.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.cardoperation.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

@Keep
class SSEEligibilityRESP(
    @Expose
    @SerializedName("returned-data")
    val returnedData: ReturnedData? = null,
    @Expose
    @SerializedName("customer-id")
    val customerId: String? = null
)
