/*
 * Gson reads an escalator's inbound and outbound status strings.
 */
package response.model

import com.google.gson.annotations.SerializedName

data class EscalatorResponse(
    @SerializedName("STATUS_IN")
    val statusIn: String?,
    @SerializedName("STATUS_OUT")
    val statusOut: String?
)
