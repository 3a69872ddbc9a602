/*
 * Collects a stream of locations for the stops screen and, for each one, runs a nearby-stops query
 * whose results are folded into the StopsViewModel UI state. The same class plays both roles:
 * caseIndex 0 handles DataState results, and any other index handles Location values and starts a
 * nested collection with a caseIndex 0 instance that shares the view model and the refresh flag.
 */
package app.stopinfo

import android.location.Location
import be.evletor.mivb.mobile.stop.presentation.StopsViewModel
import user.model.DataState
import kotlinx.coroutines.flow.FlowCollector

class StopsLocationLambda(
    val viewModel: StopsViewModel,
    val refresh: Boolean,
    val caseIndex: Int,
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // StopsViewModel – nearby stops list into stops UI state.
                val event = value as DataState<*>
                val model = viewModel
                // Loading events change nothing; an error sets nearbyStops to null without
                // touching nearbyStopsLoading; success stores the list and copies refresh into
                // limitedNearby.
                when (event) {
                    is DataState.LoadingState -> Unit
                    is DataState.Success -> model.updateState(
                        model.getUiState().copy(
                            nearbyStops = event.data as List<Nothing>,
                            nearbyStopsLoading = false,
                            limitedNearby = refresh,
                        ),
                    )
                    is DataState.ErrorState -> model.updateState(
                        model.getUiState().copy(
                            nearbyStops = null,
                        ),
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // StopsViewModel – nearby stops flow from GPS location.
                val value: Location = value as Location
                val stopsViewModel = viewModel
                // collect suspends until the query flow completes, so the next location is not
                // handled before then; refresh is passed both to the query and to the nested
                // collector.
                stopsViewModel.getNearbyStops.repository.getNearbyStops(value, refresh)
                    .collect(StopsLocationLambda(stopsViewModel, refresh, 0))
            }
        }
    }
}
