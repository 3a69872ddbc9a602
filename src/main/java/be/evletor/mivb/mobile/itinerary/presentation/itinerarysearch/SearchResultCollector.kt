package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import be.evletor.mivb.mobile.core.domain.DataError
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import user.model.ErrorInfo
import result.ErrorState
import user.model.ItineraryEvent
import result.LoadingState
import user.model.Success
import searchstate.SearchLoading
import app.itinerary.ItinerariesUiModel

/**
 * Writes each itinerary search result into the view model's search state.
 */
class SearchResultCollector(
    private val viewModel: ItinerarySearchViewModel
) : FlowCollector<ItineraryEvent> {
    /**
     * Runs for each emitted event. Each one replaces searchResult, so the most recent event wins.
     */
    override suspend fun emit(value: ItineraryEvent) {
        viewModel.uiState.update {
            when (value) {
                is LoadingState -> it.copy(searchResult = SearchLoading)
                is ErrorState -> {
                    // An empty body means no itinerary was found
                    val searchResult = if ((value.error as DataError.Network).name == "EMPTY_RETURNED_BODY") {
                        // Not finding any itinerary counts as an empty result rather than an
                        // error, and it carries the step-free setting.
                        SearchState.Empty(
                            viewModel.preferencesRepository.preferences.sharedPreferences
                                .getBoolean("CXM_StepFree", false)
                        )
                    } else {
                        // All other errors must also be an ErrorInfo.
                        SearchState.Error(value.error as ErrorInfo)
                    }
                    it.copy(searchResult = searchResult)
                }
                is Success -> it.copy(searchResult = SearchState.Success(value.data as ItinerariesUiModel))

            }
        }
    }
}
