package stops

import be.evletor.mivb.mobile.itinerary.Place
import kotlinx.coroutines.flow.Flow
import user.model.ItineraryEvent

/**
 * The places (stops) near a position, as the dashboard panel asks for them.
 */
interface StopsRepositoryOld {
    fun getNearbyStops(latitude: Double, longitude: Double, cached: Boolean): Flow<ItineraryEvent<List<Place>>>
}
