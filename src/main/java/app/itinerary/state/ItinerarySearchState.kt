/*
 * Immutable search snapshot: result state starting as IdleState, a date defaulting to creation
 * time, departure-time mode, and optional endpoints.
 */
package app.itinerary.state

import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.TimeType
import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState
import java.util.Date

data class ItinerarySearchState(
    val searchResult: SearchState = IdleState,
    val date: Date = Date(),
    val time: TimeType = TimeType.SPECIFIED_DEPARTURE_TIME,
    val from: Place? = null,
    val to: Place? = null,
)
