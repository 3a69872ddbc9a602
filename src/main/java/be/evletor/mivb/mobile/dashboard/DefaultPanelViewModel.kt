/*
 * Holds the dashboard panel's state as LiveData pairs: a mutable holder that this model or its
 * collectors write, and a read-only view of it for observers. Each fetch launches in
 * viewModelScope and hands the repository flow to a PanelFlowCollector with a kind number: 0 for
 * the main message, 3 for nearby stops and 2 for favourites. Those collectors receive this model
 * and write their results back into it. The repositories arrive as interfaces but are cast to
 * their concrete classes before use, so they must be those classes. seeAllExpanded and
 * lastLocation are set by the fragment's callbacks and reused on every refetch.
 */
package be.evletor.mivb.mobile.dashboard

import analytics.AnalyticsTracker
import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.disruption.data.repository.DisruptionRepositoryImpl
import be.evletor.mivb.mobile.favorite.data.repository.FavoritesRepositoryImpl
import be.evletor.mivb.mobile.stop.Stop
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImplOld
import app.dashboard.PanelFlowCollector
import disruptions.DisruptionRepository
import favorites.FavoritesRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import stops.StopsRepositoryOld
import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.itinerary.Place
import user.model.ErrorState
import user.model.DataState
import user.model.Success

class DefaultPanelViewModel(
    application: Application,
    val favoritesRepository: FavoritesRepository,
    val disruptionRepository: DisruptionRepository,
    val stopsRepository: StopsRepositoryOld,
    private val analyticsTracker: AnalyticsTracker
) : AndroidViewModel(application) {

    /**
     * Starts with no value, and its type also lets a null state be posted.
     */
    val mutableMainMessage: MutableLiveData<DataState<List<Disruption>>?> = MutableLiveData()
    val mainMessage: LiveData<DataState<List<Disruption>>?> = mutableMainMessage

    val mutableNearbyPlaces: MutableLiveData<DataState<List<Place>>> = MutableLiveData()
    val nearbyPlaces: LiveData<DataState<List<Place>>> = mutableNearbyPlaces

    val mutableFavorites: MutableLiveData<List<*>> = MutableLiveData()
    val favorites: LiveData<List<*>> = mutableFavorites

    /**
     * Carries each panel failure with a flag. onAddressesLoaded sets the flag to false for an
     * empty address list and true for a failed request, and onFavoritesLoaded sets it to false
     * when there are no favourites.
     */
    val mutableErrors: MutableLiveData<PanelError> = MutableLiveData()
    val errors: LiveData<PanelError> = mutableErrors

    /** The addresses of the signed-in profile. */
    val mutableAddresses: MutableLiveData<List<*>> = MutableLiveData()

    /** The built favourites repository: the profile's addresses and the stored favourite stops. */
    val favoriteRepository: FavoritesRepositoryImpl get() = favoritesRepository as FavoritesRepositoryImpl

    /**
     * This job is not assigned in this class. onFavoritesLoaded checks isInitialized before
     * cancelling it, so an empty first list does not throw UninitializedPropertyAccessException.
     */
    lateinit var realtimeFavoritesJob: Job

    var nearbyVisible: Boolean = true

    /**
     * SeeAllClickListener toggles this flag; false asks for the short nearby list and true for the
     * extended one.
     */
    var seeAllExpanded: Boolean = false

    var lastLocation: Location? = null

    fun fetchMainMessage() {
        viewModelScope.launch {
            (disruptionRepository as DisruptionRepositoryImpl).fetchMainMessage()
                .collect(PanelFlowCollector(this@DefaultPanelViewModel, 0))
        }
    }

    fun fetchNearbyPlace(location: Location?, extended: Boolean) {
        viewModelScope.launch {
            // With a null location the launched coroutine does nothing, and no LiveData changes.
            if (location != null) {
                (stopsRepository as StopsRepositoryImplOld).getNearbyStops(
                    location.latitude,
                    location.longitude,
                    extended
                )
                    .collect(PanelFlowCollector(this@DefaultPanelViewModel, 3))
            }
        }
    }

    /** No address is AddressNotFoundException (the empty-address card); a failed request is reported. */
    fun onAddressesLoaded(event: DataState<List<*>>) {
        // Loading or any other state falls through to else and leaves every holder unchanged.
        when (event) {
            is Success -> if (event.data.isEmpty()) mutableErrors.value = PanelError(AddressNotFoundException(), false)
                else mutableAddresses.value = event.data
            is ErrorState -> mutableErrors.value = PanelError(Exception("addresses: ${event.error}"), true)
            else -> {}
        }
    }

    /**
     * Shows the stored favourite stops, then their realtime departures (PanelFlowCollector kind 2, which
     * cancels the previous list's polling). No favourite is NoFavoriteException (the empty placeholder).
     */
    fun onFavoritesLoaded(favorites: List<Stop>) {
        // An empty list cancels any running realtime job, publishes the empty list and posts
        // NoFavoriteException. A list of two stops skips all of this and goes straight to the
        // collector.
        if (favorites.isEmpty()) {
            if (::realtimeFavoritesJob.isInitialized) realtimeFavoritesJob.cancel()
            mutableFavorites.value = favorites
            mutableErrors.value = PanelError(NoFavoriteException(), false)
        } else {
            // emit is a suspend call, so it runs inside a coroutine on viewModelScope.
            viewModelScope.launch { PanelFlowCollector(this@DefaultPanelViewModel, 2).emit(favorites) }
        }
    }

    /** The stored favourites changed (another screen edited them): shown as a new list. */
    fun onFavoritesChanged(favorites: List<Stop>) = onFavoritesLoaded(favorites)
}
