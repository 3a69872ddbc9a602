/*
 * Gson maps one upcoming departure from upper-case JSON keys; every field is nullable because a
 * key absent from the reply leaves it null.
 */
package response.model

import com.google.gson.annotations.SerializedName

data class DepartureResponse(
    @SerializedName("ARRIVAL_TIME")
    val arrivalTime: String?,
    @SerializedName("REAL_TIME_MESSAGE")
    val message: String?,
    @SerializedName("DIRECTION_NAME")
    val direction: String?,
    @SerializedName("THEORITCAL_TIME")
    val theoreticalTime: String?,
    @SerializedName("DELAY")
    val delay: Int?,
    @SerializedName("PLATFORM")
    val platform: Int?

)
