/*
 * Maps the JSON keys de, en, fr and nl to readable property names, each holding nullable text.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

data class NameLocalesResponse(
    @SerializedName("de")
    val german: String?,
    @SerializedName("en")
    val english: String?,
    @SerializedName("fr")
    val french: String?,
    @SerializedName("nl")
    val dutch: String?
)
