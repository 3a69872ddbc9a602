/*
 * Holds a favourite line together with its nested line. Defaults let Kotlin code build it from the
 * line alone, and ORDER_ID is kept as a string here.
 */
package response

import api.LineResponse

import com.google.gson.annotations.SerializedName

data class FavoriteLineResponse(
    @SerializedName("USER_ID")
    val userId: String? = null,
    @SerializedName("NAME")
    val name: String? = null,
    @SerializedName("ID")
    val id: String? = null,
    @SerializedName("UPDATED_AT")
    val updateDate: String? = null,
    @SerializedName("ORDER_ID")
    val position: String? = null,
    @SerializedName("LINE")
    val line: LineResponse?
)
