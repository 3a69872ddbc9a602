/*
 * Holds the map filter screen's state and turns its actions into state changes, loads and saves.
 * FilterState lives in a MutableStateFlow exposed read-only as filterStateFlow, and each toggle
 * flips one flag there. A refresh collects the stored preferences through
 * GetMapFilterPreferencesUseCase. A save writes the current flags as Preference entries through
 * the preferences store. Both run in viewModelScope and pass their flows to
 * MapFilterEffectCollector. Results meant for the screen travel through eventChannel and are read
 * as the events flow.
 */
package be.evletor.mivb.mobile.dashboard.mapfilter.presentation

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.common.OperatorDefinition
import be.evletor.mivb.mobile.dashboard.mapfilter.usecases.GetMapFilterPreferencesUseCase
import be.evletor.mivb.mobile.setting.Preference
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapfilter.MapFilterEffectCollector
import mapfilter.MapFilterResult
import mapfilter.OnZoomOnMapToggle
import mapfilter.OnRefresh
import mapfilter.OnDisplayInOutToggle
import mapfilter.OnSave
import app.map.filter.MapFilterPreferencesStore
import state.FilterState

class MapFilterViewModel(
    val app: Application,
    private val getMapFilterPreferencesUseCase: GetMapFilterPreferencesUseCase,
    private val saveMapFilterPreferencesUseCase: MapFilterPreferencesStore,
) : ViewModel() {
    val _filterState = MutableStateFlow(FilterState())
    val filterStateFlow: StateFlow<FilterState> = _filterState.asStateFlow()

    /**
     * It is created with no capacity argument, so it is a rendezvous channel: a send suspends
     * until a collector of events receives the value.
     */
    val eventChannel = Channel<MapFilterResult>()
    val events = eventChannel.receiveAsFlow()

    /** The screen is shown (again): the stored filters are loaded. */
    fun onAction() = onEvent(OnRefresh.DEFAULT)

    /**
     * The branches are tried in order. Refresh, operator check and save return at once, and an
     * event that matches none of them is ignored. Example: OnOperatorCheck(TEC) with tec = false
     * leaves a state with tec = true and every other flag unchanged.
     */
    fun onEvent(event: MapFilterAction) {
        if (event == OnRefresh.DEFAULT) {
            // Each refresh starts a new collection, which runs until the use case's flow completes
            // or viewModelScope is cleared.
            viewModelScope.launch {
                getMapFilterPreferencesUseCase().collect(
                    MapFilterEffectCollector(this@MapFilterViewModel, 0)
                )
            }
            return
        } else if (event is MapFilterAction.OnOperatorCheck) {
            // update re-runs the lambda if another writer changed the state first, so one flip is
            // not lost to a concurrent one.
            _filterState.update { currentState ->
                when (event.operator) {
                    // The when is used as a value, so it must cover every OperatorDefinition case;
                    // a new operator needs a branch here before this compiles.
                    OperatorDefinition.STIB_MIVB -> currentState.copy(
                        stib = !currentState.stib
                    )
                    OperatorDefinition.DE_LIJN -> currentState.copy(
                        deLijn = !currentState.deLijn
                    )
                    OperatorDefinition.TEC -> currentState.copy(
                        tec = !currentState.tec
                    )
                    OperatorDefinition.SNCB -> currentState.copy(
                        sncb = !currentState.sncb
                    )
                    OperatorDefinition.VILLO -> currentState.copy(
                        villo = !currentState.villo
                    )
                    OperatorDefinition.CAMBIO -> currentState.copy(
                        cambio = !currentState.cambio
                    )
                    OperatorDefinition.COLLECTO -> currentState.copy(
                        collecto = !currentState.collecto
                    )
                }
            }
            return
        } else if (event == OnSave.DEFAULT) {
            viewModelScope.launch {
                // Each value is the flag's toString form, "true" or "false". The list holds eight
                // keys, and stib has none of them.
                val listOfMapFilterPreferences = arrayListOf(
                    Preference(
                        key = "Map_Filter_DE-LIJN",
                        value = _filterState.value.deLijn.toString(),
                        0
                    ),
                    Preference(
                        key = "Map_Filter_SNCB-NMBS",
                        value = _filterState.value.sncb.toString(),
                        0
                    ),
                    Preference(
                        key = "Map_Filter_TEC",
                        value = _filterState.value.tec.toString(),
                        0
                    ),
                    Preference(
                        key = "Map_Filter_Cambio",
                        value = _filterState.value.cambio.toString(),
                        0
                    ),
                    Preference(
                        key = "Map_Filter_Collecto",
                        value = _filterState.value.collecto.toString(),
                        0
                    ),
                    Preference(
                        key = "Map_Filter_Villo",
                        value = _filterState.value.villo.toString(),
                        0
                    ),
                    Preference(
                        key = "Map_Filter_Exits",
                        value = _filterState.value.displayInOut.toString(),
                        0
                    ),
                    Preference(
                        key = "ZOOM_ON_MAP",
                        value = _filterState.value.zoomOnMap.toString(),
                        0
                    ),
                )
                // The write goes straight through the store's preferencesRepository, and the
                // returned flow is collected to its end inside this coroutine.
                saveMapFilterPreferencesUseCase.preferencesRepository.saveMapFilterPreferences(
                    listOfMapFilterPreferences
                ).collect(
                    MapFilterEffectCollector(this@MapFilterViewModel, 1)
                )
            }
            return
        } else if (event == OnDisplayInOutToggle.DEFAULT) {
            // Assigns a copy with displayInOut flipped, so repeating the event flips it back. This
            // toggle and the zoom toggle fall through to the end of the method instead of
            // returning.
            _filterState.value = _filterState.value.copy(displayInOut = !_filterState.value.displayInOut)
        } else if (event == OnZoomOnMapToggle.DEFAULT) {
            _filterState.value = _filterState.value.copy(zoomOnMap = !_filterState.value.zoomOnMap)
        }
    }
}
