/*
 * Binds one place to the selection callback as a no-argument click handler.
 */
package app.search.ui

import be.evletor.mivb.mobile.itinerary.Place

class PlaceSelectAction(val onPlaceSelected: (Place) -> Unit, val place:Place) : () -> Unit {

    override fun invoke() {
        onPlaceSelected.invoke(place)
    }
}
