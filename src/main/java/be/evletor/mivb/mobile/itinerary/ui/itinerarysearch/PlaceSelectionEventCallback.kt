/*
 * Wraps a PlaceSelectionViewModel as a function value, so each invocation forwards the event to
 * its onEvent.
 */
package be.evletor.mivb.mobile.itinerary.ui.itinerarysearch

import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel

class PlaceSelectionEventCallback(private val receiver: PlaceSelectionViewModel) :
    (PlaceSelectionEvent) -> Unit {
    override fun invoke(event: PlaceSelectionEvent) {
        receiver.onEvent(event)
    }
}
