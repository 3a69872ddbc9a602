/*
 * Wraps an ItinerarySearchViewModel as a function value, so each invoked SearchEvent reaches its
 * onEvent.
 */
package be.evletor.mivb.mobile.itinerary.ui.itinerarysearch

import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.ItinerarySearchViewModel
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent

class SearchEventCallback(private val receiver: ItinerarySearchViewModel) :
    (SearchEvent) -> Unit {
    override fun invoke(event: SearchEvent) {
        receiver.onEvent(event)
    }
}
