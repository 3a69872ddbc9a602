/*
 * Uses the same four language keys as NameLocalesResponse, mapped to readable names; each value
 * may be null.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class ZoneLocalesResponse(
    @SerializedName("de")
    val german: String?,
    @SerializedName("en")
    val english: String?,
    @SerializedName("fr")
    val french: String?,
    @SerializedName("nl")
    val dutch: String?
)
