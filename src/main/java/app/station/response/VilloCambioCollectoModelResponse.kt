/*
 * Gson model of a station record whose JSON uses upper-case keys, mapped by SerializedName. It
 * carries a display name, a location, vehicle types, a docking point with availability counts and
 * an address. Every field is nullable, so absent keys stay null.
 */
package app.station.response

import com.google.gson.annotations.SerializedName
import location.LocationResponse

data class VilloCambioCollectoModelResponse(
    @SerializedName(value = "DISPLAY_NAME")
    val displayName: String?,
    @SerializedName(value = "LATLNG")
    val latlng: LocationResponse?,
    @SerializedName(value = "VEHICLE_TYPES")
    val vehicleTypeResponses: List<VehicleTypeResponse>?,
    @SerializedName(value = "DOCKING_POINT")
    val dockingPointResponse: DockingPointResponse?,
    @SerializedName(value = "ADDRESS")
    val addressResponse: AddressResponse?
) {

    /**
     * Each vehicle type pairs an ID with a description, read from the VEHICLE_TYPES array.
     */
    inner class VehicleTypeResponse(
        @SerializedName(value = "ID")
        val id: String?,
        @SerializedName(value = "DESCRIPTION")
        val description: String?
    )

    /**
     * Address parts stay separate strings, and nothing here joins them.
     */
    inner class AddressResponse(
        @SerializedName(value = "COUNTRY")
        val country: String?,
        @SerializedName(value = "HOUSE_NUMBER")
        val houseNumber: String?,
        @SerializedName(value = "POSTAL_CODE")
        val postalCode: String?,
        @SerializedName(value = "LOCALITY")
        val locality: String?,
        @SerializedName(value = "STREET")
        val street: String?
    )

    /**
     * Counts are Long? so a missing count stays null instead of becoming 0.
     */
    inner class DockingPointResponse(
        @SerializedName(value = "DOCKS_AVAILABLE")
        val docksAvailable: Long?,
        @SerializedName(value = "ELECTRICAL_BATTERY_REMOVABLE_BIKE_AVAILABLE")
        val electricalBatteryRemovableBikeAvailable: Long?,
        @SerializedName(value = "ELECTRICAL_BATTERY_NOT_REMOVABLE_BIKE_AVAILABLE")
        val electricalBatteryNotRemovableBikeAvailable: Long?,
        @SerializedName(value = "MECHANICAL_BIKE_AVAILABLE")
        val mechanicalBikeAvailable: Long?
    )
}
