/*
 * Gson-mapped description of one contract as returned in JSON, nesting the validity, progress-bar,
 * zone and event response types. Every property is nullable, so a key absent from the JSON leaves
 * that property null and readers must null-check each one.
 */
package be.evletor.mivb.mobile.beltefen.data.remote

import com.google.gson.annotations.SerializedName

/**
 * Some Kotlin names differ from their JSON keys ("provider" becomes issuer, "ticket_type" becomes
 * type), so trace fields by annotation value. saleSamCount is deserialized as String, and
 * "validatableAndroid" is the only camelCase key.
 */
data class ContractSDKResponse(
    @SerializedName("contract_display_type") val contractDisplayType: String?,
    @SerializedName("contract_info") val contractInfo: List<ContractInfoResponse>?,
    @SerializedName("provider_type") val providerType: String?,
    @SerializedName("provider_type_raw") val providerTypeRaw: Int?,
    @SerializedName("provider") val issuer: String?,
    @SerializedName("provider_raw") val issuerRaw: Int?,
    @SerializedName("status") val status: String?,
    @SerializedName("vehicle_class") val vehicleClass: String?,
    @SerializedName("validatable") val validatable: Boolean?,
    @SerializedName("validatableAndroid") val validatableAndroid: Boolean?,
    @SerializedName("sale_sam_id") val saleSamId: String?,
    @SerializedName("sale_sam_count") val saleSamCount: String?,
    @SerializedName("origin_destination_based") val originDestinationBased: Boolean?,
    @SerializedName("operator_map_raw") val operatorMapRaw: String?,
    @SerializedName("counter_type") val counterType: Int?,
    @SerializedName("validity") val validity: ValidityResponse?,
    @SerializedName("ticket_type") val type: String?,
    @SerializedName("time_based_progress_bar") val timeBasedProgressBar: TimeBasedProgressBarResponse?,
    @SerializedName("trip_based_progress_bar") val tripBasedProgressBar: TripBasedProgressBarResponse?,
    @SerializedName("zone") val zone: ZoneResponse?,
    @SerializedName("event") val event: EventResponse?
)
