/*
 * Gson model for one upcoming departure; absent JSON keys leave fields null.
 */
package app.station.response

import com.google.gson.annotations.SerializedName

data class OtherOperatorNextDepartureResponse(
    @SerializedName("TIME") val time: String?,
    @SerializedName("MESSAGE") val message: String?,
    @SerializedName("DESTINATION") val destination: String?,
    @SerializedName("DELAY") val delay: Int?,
    @SerializedName("PLATFORM") val platform: String?,
    @SerializedName("IS_REAL_TIME") val realtime: Boolean?
)
