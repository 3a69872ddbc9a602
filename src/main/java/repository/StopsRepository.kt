package repository

import android.location.Location
import be.evletor.mivb.mobile.stop.domain.model.Stop
import kotlinx.coroutines.flow.Flow
import user.model.DataState

/**
 * Stops of the stops tab: the stored favourite stops and the stops near a position.
 */
interface StopsRepository {
    fun getFavoriteStops(): Flow<DataState<List<Stop>>>

    fun getNearbyStops(location: Location, cachedOnly: Boolean): Flow<DataState<List<Stop>>>
}
