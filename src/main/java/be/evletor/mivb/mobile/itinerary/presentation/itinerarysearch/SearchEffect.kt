/*
 * One-off effects the screen acts on; navigation carries the chosen itinerary, both places and the
 * current result's disruptions.
 */
package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import be.evletor.mivb.mobile.disruption.ItineraryDisruption
import be.evletor.mivb.mobile.itinerary.Itinerary
import be.evletor.mivb.mobile.itinerary.Place

sealed class SearchEffect {
    data class NavigateToStepOverview(
        val itinerary: Itinerary,
        val from: Place,
        val to: Place,
        val disruptions: ArrayList<ItineraryDisruption>,
    ) : SearchEffect()
}
