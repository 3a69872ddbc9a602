/*
 * Gson model of a direction: nullable ID and NAME values.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class DirectionResponse(
    @SerializedName("ID") val id: String?,
    @SerializedName("NAME") val name: String?
)
