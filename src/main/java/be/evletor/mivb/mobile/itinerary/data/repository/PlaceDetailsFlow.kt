/*
 * Fetches the details of one place by its identifier from the place service. It emits a loading
 * state, then either a success wrapping the body in a Place or an error state.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import be.evletor.mivb.mobile.core.domain.DataError.Network
import be.evletor.mivb.mobile.itinerary.Place
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import javax.net.ssl.SSLPeerUnverifiedException

internal class PlaceDetailsFlow(
    private val repository: ItineraryRepository,
    private val placeId: String
) {
    /**
     * A non-successful status and a missing body both map to UNKNOWN. Only a failed SSL peer check
     * gets WRONG_SSL_CERTIFICATE, which is why that handler sits before the catch-all one.
     */
    suspend fun invoke(collector: FlowCollector<DataState<Place>>) {
        collector.emit(LoadingState())
        try {
            val response = repository.placeService.getPlaceDetails(
                placeId
            )
            if (response.isSuccessful) {
                response.body()?.let {
                    collector.emit(Success(Place(it)))
                } ?: collector.emit(ErrorState(Network.UNKNOWN))
            } else {
                collector.emit(ErrorState(Network.UNKNOWN))
            }
        } catch (e: SSLPeerUnverifiedException) {
            collector.emit(ErrorState(Network.WRONG_SSL_CERTIFICATE))
        } catch (e: Exception) {
            collector.emit(ErrorState(Network.UNKNOWN))
        }
    }
}
