package stops

import be.evletor.mivb.mobile.itinerary.Place
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/**
 * The places (stops) near a position, as the dashboard panel asks for them.
 */
interface StopsRepositoryOld {
    fun getNearbyStops(latitude: Double, longitude: Double, cached: Boolean): Flow<DataState<List<Place>>>
}
