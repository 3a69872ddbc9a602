/*
 * Gson reads a line's disruption as a hash id plus a nested DisruptionResponse under MESSAGE.
 */
package app.disruption2

import com.google.gson.annotations.SerializedName

data class LineDetailDisruptionResponse(
    @SerializedName("HASH_ID")
    val hashId: String?,
    @SerializedName("MESSAGE")
    val disruption: DisruptionResponse?,
)
