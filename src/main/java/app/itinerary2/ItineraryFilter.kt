package app.itinerary2

import be.evletor.mivb.mobile.itinerary.Itinerary

/** Picks the itineraries a ranking of the response names (its FASTEST, LESS_TRANSITS ... id lists). */
object ItineraryFilter {
    /** The itineraries whose id is in [ids], in the order of [itineraries]; none for no ids. */
    fun filter(itineraries: List<Itinerary>, ids: List<String>?): List<Itinerary> =
        itineraries.filter { ids != null && it.id in ids }
}
