/*
 * Fetches stops near a coordinate and turns each into a Place, inside a flow whose upstream runs
 * on Dispatchers.IO. Each collection emits exactly one value: Success with the mapped list, or an
 * ErrorState that names the kind of failure.
 */
package be.evletor.mivb.mobile.stop.data

import be.evletor.mivb.mobile.core.domain.DataError.Network
import kotlinx.coroutines.Dispatchers
import response.model.StopsApi
import kotlinx.coroutines.flow.Flow
import user.model.ErrorState
import user.model.DataState
import user.model.Success
import stops.StopsRepositoryOld
import be.evletor.mivb.mobile.itinerary.Place
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class StopsRepositoryImplOld(private val stopsApi: StopsApi) : StopsRepositoryOld {

    override fun getNearbyStops(latitude: Double,
                                longitude: Double,
                                cached: Boolean): Flow<DataState<List<Place>>> {

        return flow {
            try {
                val response = stopsApi.getNearbyStops(latitude, longitude, cached)
                if (response.isSuccessful) {
                    // A successful status with a null body emits EMPTY_RETURNED_BODY rather than
                    // UNKNOWN, because the elvis branch runs only when the body is null.
                    response.body()?.let {
                        emit(Success(it.map { stops ->
                            Place(stops)
                        }))
                    } ?: emit(ErrorState(Network.EMPTY_RETURNED_BODY))
                } else {
                    emit(ErrorState(Network.UNKNOWN))
                }
            } catch (e: SSLPeerUnverifiedException) {
                // This catch must stay above the generic Exception catch, since a certificate
                // mismatch would otherwise be reported as UNKNOWN.
                emit(ErrorState(Network.WRONG_SSL_CERTIFICATE))
            } catch (e: Exception) {
                emit(ErrorState(Network.UNKNOWN))
            }
        }.flowOn(Dispatchers.IO)
    }
}
