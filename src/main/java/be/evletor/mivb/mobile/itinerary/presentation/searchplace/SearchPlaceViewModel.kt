/*
 * Drives place search by debouncing typed queries into repository searches. Search results,
 * favourites and recent searches reach state through collector objects that are given this view
 * model. UI state lives in mutableState and is exposed as state, while navigation requests go out
 * through eventChannel. Each query change cancels the previous search job, so only the latest
 * query can still finish.
 */
package be.evletor.mivb.mobile.itinerary.presentation.searchplace

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import favorites.FavoritesRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import searchplacestate.FavoriteAddressesCollector
import searchplace.state.Idle
import searchplace.state.Loading
import searchplace.state.OnManageAddressesClick
import searchplace.state.NavigateToFavoritesAddresses
import searchplacestate.RecentSearchesCollector
import searchplace.state.OnResume
import searchplace.state.SearchPlaceState
import searchplacestate.SearchResultsCollector

class SearchPlaceViewModel(
    val itineraryRepository: ItineraryRepository,
    val favoritesRepository: FavoritesRepository,
) : ViewModel() {

    companion object {
        /**
         * Debounce pause: a query replaced within 500 ms is cancelled before any search starts.
         */
        private const val DELAY_MS = 500L
    }

    val mutableState = MutableStateFlow(SearchPlaceState())
    val state = mutableState.asStateFlow()
    var searchJob: Job? = null

    /**
     * Channel() is a rendezvous channel, so send suspends until the UI collects; receiveAsFlow
     * gives each event to one collector.
     */
    val eventChannel = Channel<NavigateToFavoritesAddresses>()
    val eventFlow = eventChannel.receiveAsFlow()

    fun onEvent(event: SearchPlaceEvent) {
        when (event) {
            is SearchPlaceEvent.OnQueryChange -> {
                val query = event.query
                // Cancelling first means a blank query also stops a pending search, e.g. clearing
                // the field during the delay leaves Idle rather than late results.
                searchJob?.cancel()
                if (query.isBlank()) {
                    mutableState.update {
                        it.copy(searchResult = Idle)
                    }
                } else {
                    searchJob = viewModelScope.launch {
                        mutableState.update { it.copy(searchResult = Loading) }
                        // Wait for typing to settle before searching
                        delay(DELAY_MS)
                        itineraryRepository.searchPlaces(query).collect(SearchResultsCollector(this@SearchPlaceViewModel))
                    }
                }
            }
            OnManageAddressesClick -> viewModelScope.launch {
                eventChannel.send(NavigateToFavoritesAddresses)
            }
            OnResume -> {
                // Favourites and recent searches load in two coroutines side by side on every
                // resume.
                viewModelScope.launch {
                    favoritesRepository.fetchAddresses().collect(FavoriteAddressesCollector(this@SearchPlaceViewModel))
                }
                viewModelScope.launch {
                    itineraryRepository.getRecentSearchedPlaces().collect(RecentSearchesCollector(this@SearchPlaceViewModel))
                }
            }
        }
    }

}
