/*
 * Fetches stops near a device location once and reports the outcome to the flow collector as a
 * loading state, then a success or an error. The cachedOnly flag is inverted into the API's
 * isRequest parameter, and each stop in the reply is mapped to the domain model through
 * StopResponseMapper.
 */
package be.evletor.mivb.mobile.stop.data

import android.location.Location
import be.evletor.mivb.mobile.core.domain.DataError
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.FlowCollector
import mapper.StopResponseMapper
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success

suspend fun FlowCollector<StopState>.collectNearbyStops(
    repository: StopsRepositoryImpl,
    location: Location,
    cachedOnly: Boolean,
) {
    try {
        emit(LoadingState())
        val response =
            repository.stopsApi.getNearbyStops(
                latitude = location.latitude,
                longitude = location.longitude,
                isRequest = !cachedOnly
            )
        // An unsuccessful response emits one error state after the loading state.
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                emit(ErrorState(DataError.Network.EMPTY_RETURNED_BODY))
            } else {
                emit(Success(body.map { StopResponseMapper.toDomain(it) }))
            }
        } else {
            emit(ErrorState(DataError.Network.UNKNOWN))
        }
    } catch (ssl: SSLPeerUnverifiedException) {
        emit(ErrorState(DataError.Network.WRONG_SSL_CERTIFICATE))
    } catch (ex: Exception) {
        emit(ErrorState(DataError.Network.UNKNOWN))
    }
}
