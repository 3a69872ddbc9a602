/*
 * Gson model pairing a terminal's ID and NAME; either may be null.
 */
package app.api.response

import com.google.gson.annotations.SerializedName

data class TerminalResponse(
    @SerializedName("ID") val id: String?,
    @SerializedName("NAME") val name: String?
)
