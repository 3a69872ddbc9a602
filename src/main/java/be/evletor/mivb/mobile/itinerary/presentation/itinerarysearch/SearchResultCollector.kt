/*
 * Maps each DataState from the itinerary lookup onto the view model's search result. Loading,
 * success and errors become their matching states, and one named network error becomes an empty
 * result.
 */
package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import be.evletor.mivb.mobile.core.domain.DataError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import user.model.ErrorInfo
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success
import app.itinerary.state.LoadingState as SearchLoading
import app.itinerary.ItierariesUiModel

/**
 * Writes each itinerary search result into the view model's search state.
 */
class SearchResultCollector(
    private val viewModel: ItinerarySearchViewModel
) : FlowCollector<DataState<ItierariesUiModel>> {
    override suspend fun emit(value: DataState<ItierariesUiModel>) {
        // update applies the lambda to the current state and retries it if another write happened
        // in between.
        viewModel.uiState.update {
            when (value) {
                is LoadingState -> it.copy(searchResult = SearchLoading)
                is ErrorState -> {
                    // An empty body means no itinerary was found
                    val searchResult = if ((value.error as? DataError.Network)?.name == "EMPTY_RETURNED_BODY") {
                        // The empty state's flag is the stored "CXM_StepFree" boolean, false when
                        // it was never set.
                        SearchState.Empty(
                            viewModel.preferencesRepository.store.preferences
                                .getBoolean("CXM_StepFree", false)
                        )
                    } else {
                        SearchState.Error(value.error)
                    }
                    it.copy(searchResult = searchResult)
                }
                is Success -> it.copy(searchResult = SearchState.Success(value.data))

            }
        }
    }
}
