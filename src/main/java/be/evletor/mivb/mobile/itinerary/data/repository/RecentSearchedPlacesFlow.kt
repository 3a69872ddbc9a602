/*
 * Loads the list from the search API's default-location endpoint and reports it on the collector
 * as a loading state followed by RecentSearches wrapping the body, or an error state.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import be.evletor.mivb.mobile.core.domain.DataError.Network
import be.evletor.mivb.mobile.search.RecentSearches
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import javax.net.ssl.SSLPeerUnverifiedException

internal class RecentSearchedPlacesFlow(
    private val repository: ItineraryRepository
) {

    /**
     * No arguments are sent, so every call repeats the same request. Errors follow the same
     * mapping as the other flows here: SSL peer failures are kept apart and everything else
     * becomes UNKNOWN.
     */
    suspend fun invoke(collector: FlowCollector<DataState<RecentSearches>>) {
        collector.emit(LoadingState())

        try {
            val response = repository.searchApi.getDefaultLocation()
            if (response.isSuccessful) {
                response.body()?.let {
                    collector.emit(Success(RecentSearches(it)))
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
