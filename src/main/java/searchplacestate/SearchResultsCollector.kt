/*
 * Turns each DataState of the typed search into Loading, Empty, Success or Error and stores it as
 * searchResult in the view model's state, which the other collectors also update.
 */
package searchplacestate

import be.evletor.mivb.mobile.itinerary.presentation.searchplace.SearchPlaceViewModel
import be.evletor.mivb.mobile.search.Search
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import searchplace.state.Empty
import searchplace.state.LoadResult
import searchplace.state.Loading
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

/** Writes the typed search's results into the screen state; no place found shows as empty. */
class SearchResultsCollector(private val viewModel: SearchPlaceViewModel) : FlowCollector<DataState<Search>> {
    override suspend fun emit(value: DataState<Search>) {
        val result = when (value) {
            is LoadingState -> Loading
            is Success -> {
                // places itself may be null, which counts as nothing found.
                val places = value.data.places
                // The result is Empty only when all three tiers are null or empty; for example, no
                // primary or secondary places but one tertiary place is still a Success.
                val none = places == null || (places.primaryPlaces.isNullOrEmpty() &&
                    places.secondaryPlaces.isNullOrEmpty() && places.tertiaryPlaces.isNullOrEmpty())
                if (none) Empty else LoadResult.Success(value.data)
            }
            is ErrorState -> LoadResult.Error(value.error)
        }
        // The copy changes only searchResult.
        viewModel.mutableState.update { it.copy(searchResult = result) }
    }
}
