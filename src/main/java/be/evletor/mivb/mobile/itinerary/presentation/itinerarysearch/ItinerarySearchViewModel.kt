/*
 * Turns search-screen events into itinerary lookups and exposes the resulting screen state and
 * one-off navigation effects. Events enter through either onEvent overload; the
 * ItinerarySearchEvent overload maps each case onto a SearchEvent or state marker and calls the
 * other overload. Lookups run in viewModelScope, at most one at a time through searchJob. Their
 * emissions are written into uiState by a SearchResultCollector, which reads uiState and
 * preferencesRepository directly.
 */
package be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.itinerary.usecases.GetItinerariesUseCase
import be.evletor.mivb.mobile.setting.PreferencesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.itinerary.state.ItinerarySearchState
import app.itinerary.state.PmrMoreInfoClicked
import app.itinerary.state.RetrySearchClicked

class ItinerarySearchViewModel(
    private val getItinerariesUseCase: GetItinerariesUseCase,
    internal val preferencesRepository: PreferencesRepository,
) : ViewModel() {
    /**
     * Internal so SearchResultCollector can write results into it; the screen sees only the
     * read-only state below.
     */
    internal val uiState = MutableStateFlow(ItinerarySearchState())
    val state = uiState.asStateFlow()

    /**
     * A default Channel is a rendezvous channel, so trySend delivers an effect only while a
     * collector is waiting, and receiveAsFlow hands each effect to one collector.
     */
    private val effectChannel = Channel<SearchEffect>()
    val effects = effectChannel.receiveAsFlow()

    /**
     * Holds the running lookup so a new one cancels it first, and a slower older result cannot
     * overwrite a newer one.
     */
    private var searchJob: Job? = null

    fun onEvent(event: SearchEvent) {
        when (event) {
            is SearchEvent.SearchItinerary -> {
                // The places are stored before searching so that later date changes and retries
                // can reuse them.
                uiState.update { it.copy(from = event.from, to = event.to) }
                searchJob?.cancel()
                // Date and time are read from the state at launch, so they are the last ones
                // selected.
                searchJob = viewModelScope.launch {
                    getItinerariesUseCase.invoke(
                        event.from,
                        event.to,
                        uiState.value.date,
                        uiState.value.time
                    ).collect(
                        SearchResultCollector(this@ItinerarySearchViewModel)
                    )
                }
            }
            is SearchEvent.OnDateSelected -> {
                uiState.update {
                    it.copy(date = event.date, time = event.timeType)
                }
                // Searches again with the new date only if both places are already stored.
                fetchItineraryIfReady()
            }
            PmrMoreInfoClicked -> {
                // Only a successful result carries displayPmrView; clearing it hides the notice,
                // and any other state is left as it is.
                if (uiState.value.searchResult is SearchState.Success) {
                    uiState.update {
                        val newItineraryUiModel =
                            (it.searchResult as SearchState.Success).itineraries
                                .copy(displayPmrView = false)
                        it.copy(searchResult = SearchState.Success(newItineraryUiModel))
                    }
                }
            }
            RetrySearchClicked -> {
                fetchItineraryIfReady()
            }
            is SearchEvent.OnNavigate -> {
                val itinerary = event.itinerary
                // Without both stored places no navigation effect is sent.
                val from = uiState.value.from ?: return
                val to = uiState.value.to ?: return
                // The disruptions come from the currently shown successful result.
                effectChannel.trySend(
                    SearchEffect.NavigateToStepOverview(
                        itinerary,
                        from,
                        to,
                        (uiState.value.searchResult as SearchState.Success).itineraries.itineraries.disruptions,
                    )
                )
            }
        }
    }

    /**
     * The search screen's events: a change of places searches once both are set, a clicked result
     * opens its overview.
     */
    fun onEvent(event: ItinerarySearchEvent) {
        when (event) {
            is ItinerarySearchEvent.PlacesChanged -> {
                // If either place is null the event is ignored and no lookup starts.
                val from = event.from ?: return
                val to = event.to ?: return
                onEvent(SearchEvent.SearchItinerary(from, to))
            }
            is ItinerarySearchEvent.DateSelected -> onEvent(SearchEvent.OnDateSelected(event.date, event.timeType))
            is ItinerarySearchEvent.ItineraryClicked -> onEvent(SearchEvent.OnNavigate(event.itinerary))
            ItinerarySearchEvent.Retry -> onEvent(RetrySearchClicked)
            ItinerarySearchEvent.PmrNoticeClosed -> onEvent(PmrMoreInfoClicked)
        }
    }

    /**
     * Returns without searching until both places are stored; otherwise it behaves like
     * SearchItinerary with the stored places.
     */
    fun fetchItineraryIfReady() {
        val from = uiState.value.from ?: return
        val to = uiState.value.to ?: return
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            getItinerariesUseCase.invoke(from, to, uiState.value.date, uiState.value.time)
                .collect(SearchResultCollector(this@ItinerarySearchViewModel))
        }
    }
}
