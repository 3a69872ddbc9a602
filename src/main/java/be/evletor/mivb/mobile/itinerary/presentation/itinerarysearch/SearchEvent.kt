/*
 * Events handled by the view model's first onEvent overload: opening a result, searching between
 * two places, and picking a date with its time type.
 */
package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import java.util.Date

abstract class SearchEvent {
    data class OnNavigate(val itinerary: Itinerary) : SearchEvent()
    data class SearchItinerary(val from: Place, val to: Place) : SearchEvent()
    data class OnDateSelected(val date: Date, val timeType: TimeType) : SearchEvent()
}
