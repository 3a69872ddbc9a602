/*
 * Sends a free-text place query to the search API and emits a loading state, then a Search
 * wrapping the body or an error state.
 */
package be.evletor.mivb.mobile.itinerary.data.repository

import be.evletor.mivb.mobile.core.domain.DataError.Network
import be.evletor.mivb.mobile.search.Search
import kotlinx.coroutines.flow.FlowCollector
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import javax.net.ssl.SSLPeerUnverifiedException

internal class SearchPlaceFlow(
    private val repository: ItineraryRepository,
    private val query: String
) {

    /**
     * The query is passed through unchanged, and an empty string is not rejected here. An empty
     * body and a failed status both end as UNKNOWN.
     */
    suspend fun invoke(collector: FlowCollector<DataState<Search>>) {
        collector.emit(LoadingState())

        try {
            val response = repository.searchApi.searchPlaces(query)
            if (response.isSuccessful) {
                response.body()?.let {
                    collector.emit(Success(Search(it)))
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
