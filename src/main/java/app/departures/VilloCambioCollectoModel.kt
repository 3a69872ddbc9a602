/*
 * Immutable snapshot of one location for the adapter: its operator decides which rows appear, and
 * the optional vehicle types and availability counts fill them.
 */
package app.departures

import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.common.OperatorDefinition

data class VilloCambioCollectoModel(
    val displayName: String?,
    val latlng: LatLng,
    val vehicleTypes: List<VehicleType>?,
    val dockingPoint: AvailabilityCounts?,
    val address: String?,
    val operatorDefinition: OperatorDefinition
) {

    class VehicleType(
        label: String?,
        val name: String?
    )

    /**
     * Any count may be null; the adapter shows a missing count as 0.
     */
    class AvailabilityCounts(
        val parkingCount: Long?,
        val electricBikeCount: Long?,
        val electricBikeSpareCount: Long?,
        val bikeCount: Long?
    )
}
