/*
 * Holds one itinerary search result ready for display: the full result, the preferred itinerary
 * and its label, the rest, and whether the PMR view shows.
 */
package app.itinerary

import androidx.annotation.StringRes
import be.evletor.mivb.mobile.itinerary.Itineraries
import be.evletor.mivb.mobile.itinerary.Itinerary

data class ItierariesUiModel(
        val itineraries: Itineraries,
        @StringRes val preferredItineraryOption: Int,
        val preferredItinerary: Itinerary?,
        val otherItineraries: List<Itinerary>,
        val displayPmrView: Boolean
)
