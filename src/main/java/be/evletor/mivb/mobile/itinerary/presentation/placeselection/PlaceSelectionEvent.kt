package be.evletor.mivb.mobile.itinerary.presentation.placeselection

import android.content.Context
import android.location.Location
import app.constants.OnAddressSwap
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

    /** Opens the flow; a place given by the caller becomes the destination. */
    data class Init(val context: Context, val place: Place?) : PlaceSelectionEvent()

    data class SelectPlace(
        val place: Place,
        val isDestination: Boolean
    ) : PlaceSelectionEvent()

    companion object {
        /** The swap of origin and destination (one shared event). */
        val SwapPlaces: PlaceSelectionEvent get() = OnAddressSwap
    }
}
