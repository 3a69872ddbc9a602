package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import java.util.Date

/** What the search screen reports: the chosen places or departure time changed, or a result was opened. */
sealed class ItinerarySearchEvent {
    data class PlacesChanged(val from: Place?, val to: Place?) : ItinerarySearchEvent()
    data class DateSelected(val date: Date, val timeType: TimeType) : ItinerarySearchEvent()
    /** Search again (after an error). */
    data object Retry : ItinerarySearchEvent()
    /** The step-free notice above the results is closed. */
    data object PmrNoticeClosed : ItinerarySearchEvent()
    data class ItineraryClicked(val itinerary: Itinerary) : ItinerarySearchEvent()
}
