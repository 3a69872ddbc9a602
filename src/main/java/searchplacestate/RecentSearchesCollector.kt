/*
 * Turns each DataState of the recent searches into a LoadResult and writes it to
 * recentSearchResult, leaving the other fields of the view model's state as they were.
 */
package searchplacestate

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel
import be.evletor.mivb.mobile.search.RecentSearches
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import searchplace.state.LoadResult
import searchplace.state.Loading
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/** Writes the recent searches into the screen state. */
class RecentSearchesCollector(private val viewModel: SearchPlaceViewModel) : FlowCollector<DataState<RecentSearches>> {
    override suspend fun emit(value: DataState<RecentSearches>) {
        // A success passes its RecentSearches through even when they are empty, unlike the search
        // results collector, which shows no places as Empty.
        val result = when (value) {
            is LoadingState -> Loading
            is Success -> LoadResult.Success(value.data)
            is ErrorState -> LoadResult.Error(value.error)
        }
        // update retries the copy if the state changes at the same moment, so a concurrent write
        // of another collector is not lost.
        viewModel.mutableState.update { it.copy(recentSearchResult = result) }
    }
}
