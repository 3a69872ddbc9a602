/*
 * Holds one favourite-line record as Gson reads it from upper-case JSON keys, together with its
 * nested line; every field is nullable, so an absent key leaves null.
 */
package api

import com.google.gson.annotations.SerializedName

data class FavoriteLineDetailResponse(
    @SerializedName("USER_ID")
    val userId: String?,
    @SerializedName("NAME")
    val name: String?,
    @SerializedName("ID")
    val id: String?,
    @SerializedName("UPDATED_AT")
    val updateDate: String?,
    @SerializedName("ORDER_ID")
    val orderIndex: Int?,
    @SerializedName("LINE")
    val line: LineResponse?
) {
    override fun toString(): String =
        "FavoriteLineResponse(userId=$userId, name=$name, id=$id, updateDate=$updateDate, orderIndex=$orderIndex, line=$line)"
}
