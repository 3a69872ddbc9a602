package be.evletor.mivb.mobile.dashboard

import analytics.AnalyticsTracker
import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.disruption.data.repository.DisruptionRepositoryImpl
import be.evletor.mivb.mobile.stop.data.StopsRepositoryImplOld
import app.dashboard.PanelFlowCollector
import disruptions.DisruptionRepository
import app.favorite.FavoritesSnapshot
import favorites.FavoritesRepository
import kotlinx.coroutines.launch
import ow.c1_2
import stops.StopsRepositoryOld

/**
 * Backs the default dashboard panel. Each read-only LiveData below is the same object as its
 * mutable twin, so the UI observes what the collectors post.
 */
class DefaultPanelViewModel(
    application: Application,
    val favoritesRepository: FavoritesRepository,
    val disruptionRepository: DisruptionRepository,
    val stopsRepository: StopsRepositoryOld,
    private val analyticsTracker: AnalyticsTracker
) : AndroidViewModel(application) {

    val mutableMainMessage: MutableLiveData<MainMessage?> = MutableLiveData()
    val mainMessage: LiveData<MainMessage?> = mutableMainMessage

    val mutableNearbyPlaces: MutableLiveData<List<NearbyStopDto>> = MutableLiveData()
    val nearbyPlaces: LiveData<List<NearbyStopDto>> = mutableNearbyPlaces

    val mutableFavorites: MutableLiveData<FavoritesSnapshot?> = MutableLiveData()
    val favorites: LiveData<FavoritesSnapshot?> = mutableFavorites

    val mutableErrors: MutableLiveData<*> = MutableLiveData<Any>()
    val errors: LiveData<*> = mutableErrors

    lateinit var mainMessageSource: c1_2

    /**
     * Starts true, so the nearby section begins visible.
     */
    var nearbyVisible: Boolean = true

    /**
     * Toggled by SeeAllClickListener and passed as extended on every nearby fetch, so a new
     * location keeps the chosen list size.
     */
    var seeAllExpanded: Boolean = false

    /**
     * Null until the first location arrives. The see-all toggle refetches from it without waiting
     * for a new fix.
     */
    var lastLocation: Location? = null

    fun fetchMainMessage() {
        // Runs in viewModelScope, so collection stops when this view model is cleared. The
        // repository must be a DisruptionRepositoryImpl or the cast throws.
        viewModelScope.launch {
            (disruptionRepository as DisruptionRepositoryImpl).fetchMainMessage()
                .collect(PanelFlowCollector(this@DefaultPanelViewModel, 3))
        }
    }

    fun fetchNearbyPlace(location: Location?, extended: Boolean) {
        viewModelScope.launch {
            // With a null location the coroutine does nothing and the nearby list keeps its last
            // value.
            if (location != null) {
                (stopsRepository as StopsRepositoryImplOld).getNearbyStops(
                    location.latitude,
                    location.longitude,
                    extended
                )
                    .collect(PanelFlowCollector(this@DefaultPanelViewModel, 4))
            }
        }
    }
}
