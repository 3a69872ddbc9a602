package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import be.evletor.mivb.mobile.itinerary.Itinerary

/** The results list as the screen draws it: the itineraries and whether the PMR notice shows. */
sealed class ItinerarySearchUiState {
    data class Content(
        val itineraries: List<Itinerary>,
        val isPmrViewVisible: Boolean,
    ) : ItinerarySearchUiState()
}
