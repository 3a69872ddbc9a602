package be.evletor.mivb.mobile.favorite

import android.app.Application
import android.view.View
import androidx.databinding.ObservableInt
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.favorite.ActionFavoritesToFilteredSearch
import app.favorite.ActionFavoritesToItinerarySearch
import app.core.common.SingleLiveEvent
import app.flow.FavoritesFlowCollector
import app.repository.FavoriteLinesFlow
import app.sync.FavoriteSync
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import favorites.FavoritesRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import line.entity.FavoriteDatabaseDao
import version.UserPreferences

/**
 * Holds favourite lines, stops, addresses and loading state for the favourites screens.
 */
class FavoritesViewModel(
    application: Application,
    val analyticsTracker: AnalyticsTracker,
    val favoritesRepository: FavoritesRepository,
    val userRepository: UserPreferences
) : AndroidViewModel(application) {


    /**
     * Each mutable field and its read-only name hold the same object, so observers see writes made
     * through either.
     */
    val mutableUpdates = SingleLiveEvent<Any>()
    val updates: SingleLiveEvent<Any> = mutableUpdates
    val mutableLoading = MutableLiveData<Boolean>(false)
    val loading: MutableLiveData<Boolean> = mutableLoading
    /**
     * GONE by default; init shows it only for logged-out users.
     */
    val addressesVisibility = ObservableInt(View.GONE)
    val mutableLines = MutableLiveData<List<Any>>()
    val lines: MutableLiveData<List<Any>> = mutableLines
    val mutableStops = MutableLiveData<List<Any>>()
    val stops: MutableLiveData<List<Any>> = mutableStops
    val mutableAddresses = MutableLiveData<List<Any>>()
    val addresses: MutableLiveData<List<Any>> = mutableAddresses


    init {
        if (!userRepository.sharedPreferencesUtil.hasAccount()) {
            addressesVisibility.set(View.VISIBLE)
        }
    }


    /**
     * Requires favoritesRepository to be FavoritesRepositoryImpl or the cast throws; passes the
     * current values, which stay null until first loaded.
     */
    fun getCombinedFavorites() = FavoriteSync(
        lines.value,
        favoritesRepository as FavoritesRepositoryImpl,
        stops.value,
        addresses.value,
    ).asLiveData


    fun fetchFavoriteLinesAndStops() {
        val repository = favoritesRepository as FavoritesRepositoryImpl
        // Emits only after both flows have emitted, then again on each change from either, and
        // stops when viewModelScope is cancelled.
        combine(
            FavoriteLinesFlow((repository.favoritesDao as FavoriteDatabaseDao).database.invalidationTracker
                .createFlow("LineEntity", "FavoriteLineEntity")) { repository.favoritesDao.getFavoriteLines() },
            repository.getFavoriteStops()
        ) { lines, stops ->
            mutableLines.value = lines
            mutableStops.value = stops
        }.launchIn(viewModelScope)
    }


    fun fetchAddresses() {
        viewModelScope.launch {
            // Login is checked again when the coroutine runs.
            if (userRepository.sharedPreferencesUtil.hasAccount()) {
                // An answer to a fetch made before the page changed the list (moved, deleted) would put the old list back:
                // it only ends the loading.
                val shown = addresses.value
                favoritesRepository.fetchAddresses().collect { FavoritesFlowCollector(this@FavoritesViewModel, if (addresses.value === shown) 2 else -1).emit(it) }
            }
        }
    }


    // The addresses page's row actions (FavoritesAddressesFragment); a screen change goes out through
    // `updates`, which FavoritesFragment navigates.

    /** A tapped address: the itinerary search towards its place. */
    fun selectPlace(address: Any?) {
        mutableUpdates.value = ActionFavoritesToItinerarySearch().apply {
            arguments["destination"] = (address as FavoritePlaceOld).place
        }
    }

    /** The delete button: the address leaves the list, and the list is saved. */
    fun editAddress(address: Any?) {
        mutableAddresses.value = addresses.value.orEmpty().filter { it != address }
        getCombinedFavorites()
    }

    /** The add-address button: the place search. */
    fun toggleMap() {
        mutableUpdates.value = ActionFavoritesToFilteredSearch("SEARCH_PLACE")
    }

    /** After a move up or down (the page has put the order shown into `addresses`): it is saved. */
    fun openMap() {
        getCombinedFavorites()
    }
}
