/*
 * Holds a stop's reference, names, location, PMR name and municipality. The values are set
 * directly or converted from a Stop or a StopResponse, and each source maps its fields onto these
 * properties differently.
 */
package app.favorite.stop

import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.common.PMR
import be.evletor.mivb.mobile.stop.Stop
import response.model.StopResponse

class StopItem {
    val reference: String
    val name: String?
    val shortName: String?
    val latLng: LatLng?

    val pmrName: String?
    val municipality: String?

    constructor(
        reference: String,
        name: String?,
        shortName: String?,
        location: LatLng?,
        pmrName: String?,
        municipality: String?
    ) {
        this.reference = reference
        this.name = name
        this.shortName = shortName
        latLng = location
        this.pmrName = pmrName
        this.municipality = municipality
    }

    constructor(stop: Stop) {
        // A missing stop id becomes an empty reference, since reference is non-null.
        reference = stop.stopId.orEmpty()
        name = stop.code
        shortName = stop.name
        latLng = stop.location
        // A stop without a PMR value gets the name of PMR.NONE, while the StopResponse path can
        // leave pmrName null.
        pmrName = stop.pmr?.name ?: PMR.NONE.name
        municipality = stop.alias
    }

    constructor(stopResponse: StopResponse) {
        reference = stopResponse.id.orEmpty()
        name = stopResponse.type
        shortName = stopResponse.name
        val locationCopy = stopResponse.locationResponse
        // A missing location response leaves latLng null.
        latLng = if (locationCopy != null) {
            LatLng(locationCopy)
        } else {
            null
        }
        pmrName = stopResponse.pmr
        municipality = stopResponse.stopAreaId
    }
}
