/*
 * Data-free singleton SearchPlaceEvent whose toString returns its own name.
 */
package searchplace.state

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceEvent

data object OnResume : SearchPlaceEvent() {
    override fun toString(): String {
        return "OnResume"
    }
}
