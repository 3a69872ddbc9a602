package app.api

import com.google.gson.annotations.SerializedName

/** The error body of the backend ({CODE, TITLE, MESSAGE, DESCRIPTION}); code 0 / -1 mark transport and parse failures (ResponseCallback). */
class ApiError(
    @SerializedName("CODE") val code: Int,
    @SerializedName("TITLE") val title: String?,
) {
    @SerializedName("MESSAGE")
    var message: String? = null

    @SerializedName("DESCRIPTION")
    var description: String? = null
}
