/*
 * Fetches details for one stop of another operator through holder.service and maps the reply into
 * an app model. Kind 0 asks for line details and wraps them in OtherOperatorStopInfo. Any other
 * kind asks for a station and builds a VilloCambioCollectoModel from its name, position, address
 * text, vehicle types and docking counts. createCall and processResponse must branch on kind the
 * same way.
 */
package multimodal.service

import app.departures.OperatorHelper
import app.departures.OtherOperatorStopInfo
import app.departures.VilloCambioCollectoModel
import app.station.response.OtherOperatorsLineDetailResponse
import app.station.response.VilloCambioCollectoModelResponse as StationResponse
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.common.OperatorDefinition
import app.core.common.NetworkResource
import retrofit2.Call

/**
 * Only kind == 0 is tested, so every other value, negative ones included, takes the station path.
 */
class KindedServiceCall(
    val holder: MultiModalHolder,
    val stopCode: String,
    val operator: String,
    val kind: Int
) : NetworkResource(4) {

    override fun createCall(): Call<*> {
        // Must branch the same way as processResponse, or the cast in processResponse fails.
        return if (kind == 0) {
            holder.service.getOtherOperatorLineDetail(stopCode, operator)
        } else {
            holder.service.getStation(stopCode, operator)
        }
    }

    override fun processResponse(body: Any?): Any {
        return if (kind == 0) {
            // A non-null cast, so a null or differently typed body throws here.
            OtherOperatorStopInfo(body as OtherOperatorsLineDetailResponse)
        } else {
            // A nullable cast: a null body gives a model with every part null or empty, while a
            // body of another type still throws.
            val stationResponse: StationResponse? = body as StationResponse?
            OperatorHelper()
            // Built even when the station is missing, in which case it gets a null position.
            val latLng = LatLng(stationResponse?.latlng)
            var address: String? = null
            val addressResponse = stationResponse?.addressResponse
            if (stationResponse != null) {
                // Each part brings its own separator. For street "Main St", number "5", postal
                // code "1000", locality "Town" and country "XX", the result is "Main St 5\n1000
                // Town\nXX". A station without address data gives "", not null.
                val sb = StringBuilder()
                val street = addressResponse?.street
                if (addressResponse != null && street != null) {
                    sb.append(street).append(" ")
                }
                val houseNumber = addressResponse?.houseNumber
                if (houseNumber != null) {
                    sb.append(houseNumber).append("\n")
                }
                val postalCode = addressResponse?.postalCode
                if (postalCode != null) {
                    sb.append(postalCode).append(" ")
                }
                val locality = addressResponse?.locality
                if (locality != null) {
                    sb.append(locality).append("\n")
                }
                val country = addressResponse?.country
                if (country != null) {
                    sb.append(country)
                }
                address = sb.toString()
            }

            // Stays null when the station or its vehicle list is missing. An empty response list
            // gives an empty list, and null entries become VehicleType(null, null).
            var arrayList: ArrayList<VilloCambioCollectoModel.VehicleType>? = null
            val vehicleTypeResponses = stationResponse?.vehicleTypeResponses

            if (stationResponse != null && vehicleTypeResponses != null) {
                arrayList = ArrayList()

                for (vehicleTypeResponse in vehicleTypeResponses) {
                    val vt = VilloCambioCollectoModel.VehicleType(
                        vehicleTypeResponse?.id,
                        vehicleTypeResponse?.description
                    )
                    arrayList.add(vt)
                }
            }

            var dp: VilloCambioCollectoModel.AvailabilityCounts? = null
            val dockingPointResponse = stationResponse?.dockingPointResponse

            // Counts exist only when a docking point came back and are passed in the constructor's
            // order: docks, removable-battery e-bikes, fixed-battery e-bikes, mechanical bikes.
            if (dockingPointResponse != null) {
                dp = VilloCambioCollectoModel.AvailabilityCounts(
                    dockingPointResponse.docksAvailable,
                    dockingPointResponse.electricalBatteryRemovableBikeAvailable,
                    dockingPointResponse.electricalBatteryNotRemovableBikeAvailable,
                    dockingPointResponse.mechanicalBikeAvailable
                )
            }

            // The raw operator string goes to OperatorDefinition.valueOf unchanged, with no
            // trimming or case change.
            return VilloCambioCollectoModel(
                stationResponse?.displayName,
                latLng,
                arrayList,
                dp,
                address,
                OperatorDefinition.valueOf(operator)
            )
        }
    }
}
