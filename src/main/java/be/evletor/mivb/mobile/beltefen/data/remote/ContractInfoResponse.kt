/*
 * Gson maps a contract-info JSON object onto this class, each snake_case key onto a nullable
 * camelCase property, so a missing key leaves null.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Name and zone each also carry locale variants.
 */
data class ContractInfoResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("name_locales") val nameLocales: NameLocalesResponse?,
    @SerializedName("name_raw") val nameRaw: Int?,
    @SerializedName("logo_url") val logoUrl: String?,
    @SerializedName("logo_raw") val logoRaw: String?,
    @SerializedName("zone") val zone: String?,
    @SerializedName("zone_locales") val zoneLocales: ZoneLocalesResponse?
)
