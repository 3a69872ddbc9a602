/*
 * Drives the stops screen: each StopsEvent passed to onEvent updates the Compose-observed uiState
 * or sends an analytics event. A resume starts two coroutines, one collecting favourite stops from
 * the repository and one turning each location update into a nearby-stop list, and also asks the
 * disruption delegate for the main message. Both collectors are kept as jobs, so onPause can
 * cancel them and the see more/less toggle can restart the nearby one with a different list size.
 * Every state change goes through updateState as a copy of the current state, so fields an update
 * does not name are kept.
 */
package be.evletor.mivb.mobile.stop.presentation

import analytics.AnalyticsTracker
import app.account.user.AnalyticsEvent
import app.account.user.EventParam
import android.Manifest
import android.content.pm.PackageManager
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.stopinfo.StopsState
import be.evletor.mivb.mobile.core.data.remote.Type
import be.evletor.mivb.mobile.core.util.LocationTracker
import be.evletor.mivb.mobile.disruption.presentation.DisruptionDelegateImpl
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.analytics.FirebaseAnalyticsTracker
import usecase.GetFavoriteStops
import usecase.GetNearbyStops

class StopsViewModel(
    private val locationTracker: LocationTracker,
    private val getFavoriteStops: GetFavoriteStops,
    private val getNearbyStops: GetNearbyStops,
    private val analyticsTracker: AnalyticsTracker,
    private val disruptionDelegateImpl: DisruptionDelegateImpl
): ViewModel() {

    /**
     * Backed by Compose snapshot state, so screens reading it recompose when it is replaced; only
     * this class can assign it.
     */
    var uiState: StopsState by mutableStateOf(StopsState())
        private set

    /**
     * Kept so onPause and the see more/less toggle can cancel the running collectors; both are
     * null until the first resume.
     */
    private var favoriteStopsJob: Job? = null
    private var nearbyStopsJob: Job? = null

    private fun updateState(updatedState: StopsState) {
        uiState = updatedState
    }

    /**
     * Stops the favourites and nearby collectors while the screen is paused; the next resume
     * starts them again.
     */
    fun onPause() {
        favoriteStopsJob?.cancel()
        nearbyStopsJob?.cancel()
    }

    /**
     * The tracking branches cast analyticsTracker to FirebaseAnalyticsTracker, so any other
     * AnalyticsTracker implementation makes them throw ClassCastException.
     */
    fun onEvent(event: StopsEvent) {
        when (event) {
            is StopsEvent.OnResumeEvent -> {
                (analyticsTracker as FirebaseAnalyticsTracker).track(
                    AnalyticsEvent("Sto_Stops", Type.SCREEN_VIEW)
                )

                // Favourites show as loading until the repository's first emission clears the
                // flag.
                updateState(
                    uiState.copy(
                        favoriteStopsLoading = true
                    )
                )
                // Set up favorites job only on Resume Event
                favoriteStopsJob = viewModelScope.launch {
                    getFavoriteStops.stopsRepository.getFavoriteStops()
                        .collect { favoriteStops ->
                            val newUiFavorite = favoriteStops.toUiStops()
                            updateState(
                                uiState.copy(
                                    favoriteStops = if (newUiFavorite.isEmpty()) null else newUiFavorite,
                                    favoriteStopsLoading = false
                                )
                            )
                        }
                }

                // Second Block : Nearby
                nearbyStopsJob = viewModelScope.launch {
                    val context = locationTracker.context
                    // Nearby stops need both fine and coarse location granted. If either is
                    // missing, the state records no permission, stops loading and collects no
                    // locations.
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ) {
                        updateState(
                            uiState.copy(
                                hasLocationPermission = true,
                                nearbyStopsLoading = true
                            )
                        )
                        // Null locations are skipped, so loading stays true until the first real
                        // fix. Each fix asks for the limited list (true), and a failed lookup
                        // becomes an empty list rather than an error.
                        locationTracker.getLocation().collect(
                            { resultLocation ->
                                resultLocation?.let {
                                    updateState(
                                        uiState.copy(
                                            nearbyStops = getNearbyStops(
                                                it,
                                                true
                                            ).getOrDefault(emptyList(),),
                                            nearbyStopsLoading = false
                                        )
                                    )
                                }
                            }
                        )
                    } else {
                        updateState(
                            uiState.copy(
                                hasLocationPermission = false,
                                nearbyStopsLoading = false
                            )
                        )
                    }
                }
                // The callback stores each main message the delegate delivers into the state.
                disruptionDelegateImpl.fetchMainMessage(viewModelScope) { mainMessage ->
                    updateState(
                        uiState.copy(
                            mainMessage = mainMessage
                        )
                    )
                }
            }
            is StopsEvent.NearbyStopClicked -> {
                (analyticsTracker as FirebaseAnalyticsTracker).track(
                    AnalyticsEvent(
                        "Nearby_Stop",
                        Type.EVENT,
                        listOf(
                            EventParam(
                                "StopId",
                                event.id
                            )
                        )
                    )
                )
            }
            is StopsEvent.DisruptionMessageClicked -> {
                // Joins the disruption titles with a line separator padded by spaces: ["A", "B"]
                // gives "A \n B" where the separator is \n. A null list leaves disruptionMessage
                // null.
                updateState(
                    uiState.copy(
                        disruptionMessage = event.disruptions?.map { it.title }?.reduce { acc, title ->
                            "$acc ${System.lineSeparator()} $title"
                        }
                    )
                )
            }
            is StopsEvent.SeeMoreOrLessClicked -> {
                // Cancels the current location collector first, so only one collector writes
                // nearbyStops, then restarts it with the list size the event asks for. Unlike
                // resume, a granted permission does not set hasLocationPermission here.
                nearbyStopsJob?.cancel()
                nearbyStopsJob = viewModelScope.launch {
                    val context = locationTracker.context
                    if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ) {
                        updateState(
                            uiState.copy(
                                nearbyStopsLoading = true
                            )
                        )
                        locationTracker.getLocation().collect(
                            { resultLocation ->
                                resultLocation?.let {
                                    updateState(
                                        uiState.copy(
                                            nearbyStops = getNearbyStops(
                                                it,
                                                event.limitedList
                                            ).getOrDefault(emptyList(),),
                                            nearbyStopsLoading = false
                                        )
                                    )
                                }
                            }
                        )
                    } else {
                        updateState(
                            uiState.copy(
                                hasLocationPermission = false,
                                nearbyStopsLoading = false
                            )
                        )
                    }
                }
            }
            is StopsEvent.FavoriteStopClicked -> {
                val stop = event.stop
                val line = stop.line
                // Screenname is always sent. MainLineID is added only when the stop has a line
                // with an id, and StopID only when the stop has an id. Example: a stop with an id
                // but no line sends two params.
                val params = arrayListOf(EventParam("Screenname", "Sto_Stops"))
                line?.id?.let { id ->
                    params.add(
                        EventParam(
                            "MainLineID",
                            id
                        )
                    )
                }
                stop.id?.let { params.add(EventParam("StopID", it)) }
                (analyticsTracker as FirebaseAnalyticsTracker).track(
                    AnalyticsEvent(
                        "Favourite_Stop",
                        Type.EVENT,
                        params
                    )
                )

            }
        }
    }
}
