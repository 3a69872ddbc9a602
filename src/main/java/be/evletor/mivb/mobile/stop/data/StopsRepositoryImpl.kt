package be.evletor.mivb.mobile.stop.data

import android.location.Location
import app.favorite.stop.StopsDao
import be.evletor.mivb.mobile.core.domain.DataError.Network
import be.evletor.mivb.mobile.stop.domain.model.Stop
import kotlinx.coroutines.flow.flow
import repository.StopsRepository
import response.model.StopsApiService
import user.model.ErrorState
import user.model.Success

class StopsRepositoryImpl(private val stopsDao: StopsDao,
                          private val stopsApi: StopsApiService) : StopsRepository {

    /**
     * Sends one request per stored favorite, in order. A null or empty favorites list emits
     * Success with an empty list.
     */
    override fun getFavoriteStops() = flow {
        val results = ArrayList<Stop>()

        stopsDao.get().orEmpty().forEach {

            val response = stopsApi.getStop(it.id)
            val body = response.body()

            // A non-success response or null body does not abort the loop, but a thrown exception
            // ends the flow without emitting.
            if (response.isSuccessful && body != null) {
                results.add(Stop(id = body.id, stopAreaId = body.stopAreaId, name = body.name))
            } else {
                // Fall back to the locally stored favorite
                results.add(Stop(id = it.id, name = it.name))
            }
        }

        emit(Success(results))
    }

    override fun getNearbyStops(location: Location, cachedOnly: Boolean) = flow {

        val response = stopsApi.getNearbyStops(
            location.latitude,
            location.longitude,
            cachedOnly)
        val body = response.body()

        // Unlike getFavoriteStops, any failure here emits ErrorState and no partial list. The
        // stops tab shows the distance; the stop detail it opens loads by the stop area id.
        if (response.isSuccessful && body != null) {
            val results = ArrayList<Stop>()
            body.forEach {
                results.add(Stop(id = it.id, stopAreaId = it.stopAreaId, name = it.name, distance = it.distance))
            }
            emit(Success(results))
        } else {
            emit(ErrorState(Network.UNKNOWN))
        }
    }
}
