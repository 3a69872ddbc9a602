/*
 * Keeps the itinerary options screen state in a Compose state holder and turns each
 * ItineraryOptionsEvent into a new copy of it. Construction starts a repository load whose emitted
 * options replace the in-memory options. Toggle events then edit that copy, sometimes adjusting
 * linked modes and asking ItineraryOptionsStateMachine which toggles stay enabled. Nothing is
 * persisted until ItineraryOptionsChanged arrives, so edits made after a save need another save.
 */
package be.evletor.mivb.mobile.itinerary.presentation

import analytics.AnalyticsTracker
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.core.data.remote.Type as RemoteType
import be.evletor.mivb.mobile.itinerary.domain.model.Type
import kotlinx.coroutines.launch
import user.model.ErrorState
import user.model.LoadingState
import user.model.Success
import app.util3.ItineraryOptionsState
import app.account.user.AnalyticsEvent
import usecase.GetItineraryOptions
import usecase.ItineraryOptionsStateMachine
import usecase.SaveItineraryPreferences

class ItineraryOptionsViewModel(
    private val saveItineraryPreferences: SaveItineraryPreferences,
    private val getItineraryOptions: GetItineraryOptions,
    private val stateMachine: ItineraryOptionsStateMachine,
    private val analyticsTracker: AnalyticsTracker

) : ViewModel() {

    /**
     * Each write replaces the whole ItineraryOptionsState; mutableStateOf compares by structural
     * equality by default, so writing an equal state notifies no reader.
     */
    private val _uiState = mutableStateOf(ItineraryOptionsState())

    init {
        // Starting the load here lets the stored options arrive without the screen sending any
        // event first.
        refresh()
    }

    /** Loads the stored options again (the screen calls it each time it is shown). */
    fun refresh() {
        // Runs in viewModelScope, so collection stops when the view model is cleared; an emission
        // arriving after the user has already toggled something replaces those edits with the
        // loaded options.
        viewModelScope.launch {
            // Loaded options replace only itineraryOptions, and the enabled flags keep their
            // current values.
            // The local options come with the loading state, the account's with the success; an
            // error leaves the state as it is.
            getItineraryOptions.itineraryRepository.getItineraryOptions().collect { event ->
                val options = when (event) {
                    is LoadingState -> event.data
                    is Success -> event.data
                    is ErrorState -> null
                }
                // The state is read again at emission time, so enabled flags changed by events in
                // between are kept.
                options?.let { updateUiState(getUiState().copy(itineraryOptions = it)) }
            }
        }
    }

    /**
     * Reading .value inside a composable subscribes it, so the screen recomposes after each
     * updateUiState.
     */
    fun getUiState() = _uiState.value

    fun onEvent(event: ItineraryOptionsEvent) {
        when (event) {
            ItineraryOptionsEvent.ItineraryOnCreate -> {
                // Only records a screen view; the state is not touched.
                analyticsTracker.track(AnalyticsEvent("Iti_ItineraryOptions", RemoteType.SCREEN_VIEW))
            }

            is ItineraryOptionsEvent.BusChanged -> {
                val currentOptions = getUiState().itineraryOptions
                val isSelected = event.isSelected
                // The flag is the Pair's second element. Example: selecting bus with step-free on
                // gives bus true, tec false, delijn false; with step-free off all three become
                // true.
                val stepFree = currentOptions.stepFree
                // TEC and De Lijn follow the bus choice unless step-free is on
                val itineraryOptions = currentOptions.copy(
                    tec = Pair(Type.TEC, isSelected && !stepFree.second),
                    delijn = Pair(Type.DELIJN, isSelected && !stepFree.second),
                    bus = Pair(Type.BUS, isSelected)
                )
                // Destructured by position as metro, tram, bus, so the order getStibModesEnabled
                // returns must match these names; it is computed from the edited options, not the
                // old ones.
                val (isMetroEnabled, isTramEnabled, isBusEnabled) = stateMachine.getStibModesEnabled(itineraryOptions)
                updateUiState(getUiState().copy(itineraryOptions = itineraryOptions, metroEnabled = isMetroEnabled, tramEnabled = isTramEnabled, busEnabled = isBusEnabled))
            }

            is ItineraryOptionsEvent.MetroChanged -> {
                val currentOptions = getUiState().itineraryOptions
                val isSelected = event.isSelected
                // Only metro changes; the three STIB enabled flags are recomputed the same way as
                // for bus.
                val itineraryOptions = currentOptions.copy(metro = Pair(Type.METRO, isSelected))
                val (isMetroEnabled, isTramEnabled, isBusEnabled) = stateMachine.getStibModesEnabled(itineraryOptions)
                updateUiState(getUiState().copy(itineraryOptions = itineraryOptions, metroEnabled = isMetroEnabled, tramEnabled = isTramEnabled, busEnabled = isBusEnabled))
            }

            is ItineraryOptionsEvent.TramChanged -> {
                val currentOptions = getUiState().itineraryOptions
                val isSelected = event.isSelected
                val itineraryOptions = currentOptions.copy(tram = Pair(Type.TRAM, isSelected))
                val (isMetroEnabled, isTramEnabled, isBusEnabled) = stateMachine.getStibModesEnabled(itineraryOptions)
                updateUiState(getUiState().copy(itineraryOptions = itineraryOptions, metroEnabled = isMetroEnabled, tramEnabled = isTramEnabled, busEnabled = isBusEnabled))
            }

            is ItineraryOptionsEvent.TrainChanged -> {
                val itineraryOptions = getUiState().itineraryOptions
                val isSelected = event.isSelected
                // The enabled flags are not recomputed in this branch.
                val updatedOptions = stateMachine.updateRailOptions(itineraryOptions, isSelected)
                updateUiState(getUiState().copy(itineraryOptions = updatedOptions))
            }

            is ItineraryOptionsEvent.SncbNmbsChanged -> {
                val itineraryOptions = getUiState().itineraryOptions
                val isSelected = event.isSelected
                // Same call and arguments as TrainChanged, so both toggles give identical options
                // for the same isSelected.
                val updatedOptions = stateMachine.updateRailOptions(itineraryOptions, isSelected)
                updateUiState(getUiState().copy(itineraryOptions = updatedOptions))
            }

            is ItineraryOptionsEvent.DelijnChanged -> {
                val itineraryOptions = getUiState().itineraryOptions
                // Example: with bus off, selecting De Lijn turns bus on; deselecting De Lijn
                // afterwards keeps bus on, because the old bus value is ORed in. No enabled flag
                // is recomputed.
                val isSelected = event.isSelected
                // Selecting De Lijn also selects the bus
                val updatedOptions = itineraryOptions.copy(
                    delijn = Pair(Type.DELIJN, isSelected),
                    bus = Pair(Type.BUS, isSelected || itineraryOptions.bus.second)
                )
                updateUiState(getUiState().copy(itineraryOptions = updatedOptions))
            }

            is ItineraryOptionsEvent.TecChanged -> {
                val itineraryOptions = getUiState().itineraryOptions
                // Same rule as De Lijn: deselecting TEC never turns bus off.
                val isSelected = event.isSelected
                // Selecting TEC also selects the bus
                val updatedOptions = itineraryOptions.copy(
                    tec = Pair(Type.TEC, isSelected),
                    bus = Pair(Type.BUS, isSelected || itineraryOptions.bus.second)
                )
                updateUiState(getUiState().copy(itineraryOptions = updatedOptions))
            }

            is ItineraryOptionsEvent.StepFreeChanged -> {
                analyticsTracker.track(AnalyticsEvent("StepfreeToggle", RemoteType.EVENT))
                val itineraryOptions = getUiState().itineraryOptions
                val isSelected = event.isSelected
                // Step-free switches TEC, De Lijn, SNCB and train off, and back on when cleared
                val updatedOptions = itineraryOptions.copy(
                    tec = Pair(Type.TEC, !isSelected),
                    delijn = Pair(Type.DELIJN, !isSelected),
                    sncb = Pair(Type.SNCB, !isSelected),
                    train = Pair(Type.TRAIN, !isSelected),
                    stepFree = Pair(Type.STEP_FREE, isSelected)
                )
                // All four external flags take the same value from one isExternalModeEnabled check
                // on the new options; bus, metro, tram and their flags stay as they were. Example:
                // step-free on sets tec, delijn, sncb and train to false.
                updateUiState(
                    getUiState().copy(
                        itineraryOptions = updatedOptions,
                        tecEnabled = stateMachine.isExternalModeEnabled(updatedOptions),
                        delijnEnabled = stateMachine.isExternalModeEnabled(updatedOptions),
                        trainEnabled = stateMachine.isExternalModeEnabled(updatedOptions),
                        sncbEnabled = stateMachine.isExternalModeEnabled(updatedOptions)
                    )
                )
            }

            ItineraryOptionsEvent.ItineraryOptionsChanged -> {
                // The empty collect drives the returned flow and ignores whatever it emits.
                // Clearing the view model cancels a save still in progress.
                viewModelScope.launch {
                    saveItineraryPreferences.itineraryRepository.saveItineraryOptions(getUiState().itineraryOptions).collect { }
                }
            }

            is ItineraryOptionsEvent.ItineraryPreferenceChanged -> {
                val itineraryOptions = getUiState().itineraryOptions
                val type = event.type
                // Stored as the preference's value (FASTEST, LESS_TRANSIT, LESS_WALKING), the one
                // the search reads back.
                val updatedOptions = itineraryOptions.copy(preference = Pair(Type.ITINERARY_PREFERENCE_MODE, type.value))
                // Only the preference changes; no enabled flag is recomputed.
                updateUiState(getUiState().copy(itineraryOptions = updatedOptions))
            }
        }
    }

    private fun updateUiState(state: ItineraryOptionsState) {
        // Sole write point; every branch builds a full copy before calling it.
        _uiState.value = state
    }
}
