package be.evletor.mivb.mobile.itinerary.presentation.placeselection

import android.location.Location
import be.evletor.mivb.mobile.itinerary.Place

abstract class PlaceSelectionEvent {
    /**
     * With onlyIfUnset, an origin that is already chosen is kept. By default this event targets
     * the origin.
     */
    class SetCurrentLocation(
        val name: String,
        val location: Location,
        val isDestination: Boolean = false,
        val onlyIfUnset: Boolean = false
    ) : PlaceSelectionEvent()

    data class SelectPlace(
        val place: Place,
        val isDestination: Boolean
    ) : PlaceSelectionEvent()
}
