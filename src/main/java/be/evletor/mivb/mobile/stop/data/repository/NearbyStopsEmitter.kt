/*
 * Fetches the stops near a coordinate through the repository's API and emits the outcome into the
 * collecting flow. A successful response becomes a Success holding the places built from the DTOs,
 * and anything else becomes a Failure carrying a DataError.Network value.
 */
package be.evletor.mivb.mobile.stop.data.repository

import be.evletor.mivb.mobile.core.domain.DataError
import be.evletor.mivb.mobile.itinerary.Place
import javax.net.ssl.SSLPeerUnverifiedException
import kotlinx.coroutines.flow.FlowCollector
import result.Failure
import result.PublicDataResponse
import result.Success

internal suspend inline fun FlowCollector<PublicDataResponse<List<Place>, *>>.emitNearbyStops(
    repository: StopsRepositoryImpl,
    latitude: Double,
    longitude: Double,
    useCache: Boolean,
) {
    try {
        val nearbyPlaces = repository.api.fetchNearbyStops(latitude, longitude, useCache)
        val response = nearbyPlaces.raw()
        if (response.isSuccessful) {
            val placesDto = nearbyPlaces.body()
            // A successful status with a null body is reported as EMPTY_RETURNED_BODY, not as an
            // empty list of places.
            if (placesDto == null) {
                emit(Failure(DataError.Network.EMPTY_RETURNED_BODY))
            } else {
                val places = placesDto.map { placeDto -> Place(placeDto) }
                emit(Success(places))
            }
        } else {
            emit(Failure(DataError.Network.UNKNOW))
        }
    } catch (e: Exception) {
        // Only an SSL peer verification failure gets its own error, and every other caught
        // exception maps to UNKNOW.
        val error =
            if (e is SSLPeerUnverifiedException) DataError.Network.WRONG_SSL_CERTIFICATE else DataError.Network.UNKNOW
        emit(Failure(error))
    }
}
