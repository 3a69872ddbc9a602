/*
 * Turns a chosen place into a SelectPlace event that carries the clearOnSelect flag, hands that
 * event to onPlaceSelected, and then leaves the current screen through the NavController.
 */
package app.search.ui

import androidx.navigation.NavController
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent

class PlaceSelectionHandler(
    val onPlaceSelected: (PlaceSelectionEvent) -> Unit,
    val clearOnSelect: Boolean,
    val navController: NavController
) : (Place) -> Unit {
    override fun invoke(place: Place) {
        // The selection event is sent first, and navController.navigateUp() runs after it.
        onPlaceSelected(PlaceSelectionEvent.SelectPlace(place, clearOnSelect))
        navController.navigateUp()
    }
}
