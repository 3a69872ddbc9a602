/*
 * Exposes a SearchPlaceViewModel as a function taking SearchPlaceEvent, so UI code dispatches
 * events by calling it; each call goes straight to onEvent.
 */
package be.evletor.mivb.mobile.itinerary.ui.searchplace

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceEvent
import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel

internal class SearchPlaceEventHandler(private val viewModel: SearchPlaceViewModel) :
    (SearchPlaceEvent) -> Unit {

    override fun invoke(event: SearchPlaceEvent) {
        viewModel.onEvent(event)
    }
}
