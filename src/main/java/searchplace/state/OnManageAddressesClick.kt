/*
 * Singleton SearchPlaceEvent with a fixed toString name and no data.
 */
package searchplace.state

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceEvent

data object OnManageAddressesClick : SearchPlaceEvent() {
    override fun toString(): String {
        return "OnManageAddressesClick"
    }
}
