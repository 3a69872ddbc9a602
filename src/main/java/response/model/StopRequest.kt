/*
 * Gson maps a stop reference, a line id and a direction under three upper-case JSON keys.
 */
package response.model

import com.google.gson.annotations.SerializedName

data class StopRequest (
    @SerializedName("REFERENCE")
    val reference: String,
    @SerializedName("LINE_ID")
    val lineID: String,
    @SerializedName("DIRECTION")
    val direction: String
    )
