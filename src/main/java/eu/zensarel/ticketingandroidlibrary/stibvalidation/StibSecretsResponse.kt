/*
 * Carries the client secret and validity settings; timeSlotId, timeSlotValidity and
 * serverDataValidity are the inputs StibParamValidator.isValidToSend uses for its end-of-validity
 * checks.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other response types this is a plain class, so it has no generated equals, copy or
 * toString.
 */
class StibSecretsResponse(
    @Expose
    @SerializedName("client-data-validity")
    val clientDataValidity: Int = 0,

    @Expose
    @SerializedName("client-secret")
    val clientSecret: String = "",

    @Expose
    @SerializedName("configuration-refresh-period")
    val configurationRefreshPeriod: Int = 0,

    @Expose
    @SerializedName("server-data-validity")
    val serverDataValidity: Int = 0,

    @Expose
    @SerializedName("time-slot-id")
    val timeSlotId: Long = 0L,

    @Expose
    @SerializedName("time-slot-validity")
    val timeSlotValidity: Int = 0
)
