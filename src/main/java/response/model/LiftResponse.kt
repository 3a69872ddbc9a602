/*
 * Gson reads a lift's single status string from "STATUS".
 */
package response.model

import com.google.gson.annotations.SerializedName

data class LiftResponse(
    @SerializedName("STATUS")
    val status: String?
)
