/*
 * Adapts a PlaceSelectionViewModel to a function type, so each invocation hands one
 * PlaceSelectionEvent unchanged to the view model's onEvent.
 */
package be.evletor.mivb.mobile.itinerary.ui.searchplace

import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel

internal class PlaceSelectionEventHandler(private val viewModel: PlaceSelectionViewModel) :
    (PlaceSelectionEvent) -> Unit {

    override fun invoke(event: PlaceSelectionEvent) {
        viewModel.onEvent(event)
    }
}
