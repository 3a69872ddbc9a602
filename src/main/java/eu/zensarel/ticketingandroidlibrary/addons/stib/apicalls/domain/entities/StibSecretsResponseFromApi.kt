/*
 * Holds the timing settings and secret returned when STIB validation secrets are fetched, with
 * each property bound to a hyphenated JSON key through Gson annotations.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
class StibSecretsResponseFromApi(
    @SerializedName("client-data-validity")
    @Expose
    val clientDataValidity: Int = 0,
    @SerializedName("client-secret")
    @Expose
    val clientSecret: String = "",
    @SerializedName("configuration-refresh-period")
    @Expose
    val configurationRefreshPeriod: Int = 0,
    @SerializedName("server-data-validity")
    @Expose
    val serverDataValidityInSeconds: Int = 0,
    @SerializedName("time-slot-id")
    @Expose
    val timeSlotId: Long = 0L,
    @SerializedName("time-slot-validity")
    @Expose
    val timeSlotValidityInSeconds: Int = 0
)
