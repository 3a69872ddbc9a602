/*
 * Reacts to each DataState from a preference load or save: mode 0 merges the stored preferences
 * into the view model's filter state, and any other mode writes that state back to
 * PreferenceStore. In both modes an error sends ErrorState.DEFAULT on the view model's event
 * channel, and loading replaces the state with a copy of itself.
 */
package mapfilter

import be.evletor.mivb.mobile.dashboard.mapfilter.presentation.MapFilterViewModel
import be.evletor.mivb.mobile.setting.Preference
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import preferences.PreferenceStore
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class MapFilterEffectCollector(viewModel: MapFilterViewModel, val mode: Int) : FlowCollector<DataState<*>> {
    val viewModel = viewModel
    /**
     * The mode is fixed at construction, so one collector only ever loads or only ever saves.
     */
    override suspend fun emit(value: DataState<*>) = when (mode) {
        // Loads the stored preferences into the filter state
        0 -> {
            when (value) {
                is user.model.ErrorState<*> -> viewModel.eventChannel.send(ErrorState.DEFAULT)
                is LoadingState<*> -> viewModel._filterState.update { it.copy() }
                is Success<*> -> {
                    // Merging starts from the current state, so keys missing from the data keep
                    // their present values and unknown keys are ignored.
                    var state = viewModel._filterState.value
                    // value.data must be an Iterable of Preference; entries apply in order, so for
                    // a key listed twice, say TEC true then TEC false, the last one wins and tec
                    // ends false.
                    for (preference in value.data as Iterable<Preference>) {
                        state = when (preference.key) {
                            "STIB-MIVB" -> state.copy(homeOperator = preference.value.toBoolean())
                            "DE-LIJN" -> state.copy(deLijn = preference.value.toBoolean())
                            "SNCB-NMBS" -> state.copy(sncb = preference.value.toBoolean())
                            "TEC" -> state.copy(tec = preference.value.toBoolean())
                            "CAMBIO" -> state.copy(cambio = preference.value.toBoolean())
                            "COLLECTO" -> state.copy(collecto = preference.value.toBoolean())
                            "VILLO" -> state.copy(villo = preference.value.toBoolean())
                            "INPUT_OUTPUT" -> state.copy(displayInOut = preference.value.toBoolean())
                            "ZOOM_ON_MAP" -> state.copy(zoomOnMap = preference.value.toBoolean())
                            else -> state
                        }
                    }
                    // The merged state is set once, after all keys are applied.
                    viewModel._filterState.value = state
                }
            }
        }
        // Saves the filter state into the preferences
        else -> {
            when (value) {
                is user.model.ErrorState<*> -> viewModel.eventChannel.send(ErrorState.DEFAULT)
                is LoadingState<*> -> viewModel._filterState.update { it.copy() }
                is Success<*> -> {
                    // The state is read once, so every put below writes from the same snapshot.
                    val state = viewModel._filterState.value
                    val application = viewModel.app
                    PreferenceStore.put(application, "STIB-MIVB", true)
                    PreferenceStore.put(application, "DE-LIJN", state.deLijn)
                    PreferenceStore.put(application, "SNCB-NMBS", state.sncb)
                    PreferenceStore.put(application, "TEC", state.tec)
                    PreferenceStore.put(application, "CAMBIO", state.cambio)
                    PreferenceStore.put(application, "COLLECTO", state.collecto)
                    PreferenceStore.put(application, "VILLO", state.villo)
                    PreferenceStore.put(application, "station_gateways", state.displayInOut)
                    // The success event is sent only after every put has returned.
                    viewModel.eventChannel.send(ValidateSuccessState.DEFAULT)
                }
            }
        }
    }

}
