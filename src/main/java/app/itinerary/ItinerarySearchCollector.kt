/*
 * Collects DataState emissions in one of two modes, fixed by the constructor that built the
 * collector. In mode 0 it turns an itinerary search result into an ItierariesUiModel, choosing a
 * preferred itinerary from a stored preference. It then re-emits loading, error and success states
 * to a downstream collector. In mode 1 it writes a place into the PlaceSelectionViewModel state as
 * the origin or destination. The generic target, flag and argument fields are read differently in
 * each mode.
 */
package app.itinerary

import app.itinerary2.ItineraryFilter
import be.evletor.mivb.mobile.R
import be.evletor.mivb.mobile.itinerary.Itineraries
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionViewModel
import be.evletor.mivb.mobile.itinerary.usecases.GetItinerariesUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import user.model.ErrorState
import user.model.DataState
import user.model.LoadingState
import user.model.Success

class ItinerarySearchCollector : FlowCollector<DataState<*>> {
    // 0: maps itinerary results for a downstream collector, 1: updates the place selection state
    val mode: Int
    /**
     * In mode 0 this is the downstream collector; in mode 1 it is the PlaceSelectionViewModel.
     */
    val target: Any
    // mode 0: whether the PMR view is shown, mode 1: whether the place is the destination
    val flag: Boolean
    /**
     * In mode 0 this is the GetItinerariesUseCase; in mode 1 it is the place stored when an error
     * arrives.
     */
    val argument: Any

    constructor(viewModel: PlaceSelectionViewModel, flag: Boolean, place: Place) {
        mode = 1
        target = viewModel
        this.flag = flag
        argument = place
    }

    override suspend fun emit(value: DataState<*>) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val downstream = target as FlowCollector<DataState<ItierariesUiModel>>
                val useCase = argument as GetItinerariesUseCase
                when (value) {
                    is ErrorState -> downstream.emit(ErrorState(value.error))
                    is LoadingState -> downstream.emit(LoadingState())
                    is Success -> {
                        val preferences = useCase.preferencesRepository.store.preferences
                        // The stored value, or "Fastest" when none is stored, picks both the
                        // filter below and the result label.
                        val selectedPreference = preferences.getString("CXM_Itinerary_Preference", "Fastest") ?: "Fastest"
                        val itineraries = value.data as Itineraries
                        // ItineraryFilter.filter must return at least one itinerary, because
                        // first() throws on an empty list.
                        val preferredItinerary = when (selectedPreference) {
                            "FASTEST" -> ItineraryFilter.filter(itineraries.itineraries, itineraries.messages).first()
                            "LESS_WALKING" -> ItineraryFilter.filter(itineraries.itineraries, itineraries.notices).first()
                            "LESS_TRANSIT" -> ItineraryFilter.filter(itineraries.itineraries, itineraries.warnings).first()
                            else -> ItineraryFilter.filter(itineraries.itineraries, itineraries.messages).first()
                        }
                        // Removes the first itinerary equal to the preferred one, so that
                        // itinerary is not listed twice.
                        val otherItineraries = itineraries.itineraries.minus(preferredItinerary)
                        val preferenceViewText = when (selectedPreference) {
                            "FASTEST" -> R.string.Iti_Search_Results_Fastest
                            "LESS_WALKING" -> R.string.Iti_Search_Results_LessWalk
                            "LESS_TRANSIT" -> R.string.Iti_Search_Results_LessConnection
                            else -> R.string.Iti_Search_Results_Else
                        }
                        // The flag given to the constructor as displayPmrView is passed through
                        // unchanged.
                        val ui = ItierariesUiModel(itineraries, preferenceViewText, preferredItinerary, otherItineraries, flag)
                        downstream.emit(Success(ui))
                    }
                }
            }
            else -> {
                // mutableState is a MutableStateFlow, as update requires, and each change below
                // copies its current value.
                val state = (target as PlaceSelectionViewModel).mutableState
                when (value) {
                    is ErrorState -> {
                        val place = argument as Place
                        // On error the place given to the constructor is stored instead: flag true
                        // sets to, and false sets from.
                        state.update { if (flag) it.copy(to = place) else it.copy(from = place) }
                    }
                    is LoadingState -> {}
                    is Success -> {
                        // On success the emitted place replaces the side that flag chooses, while
                        // loading leaves the state untouched.
                        val place = value.data as Place
                        state.update { if (flag) it.copy(to = place) else it.copy(from = place) }
                    }
                }
            }
        }
    }

    constructor(downstream: FlowCollector<DataState<ItierariesUiModel>>, useCase: GetItinerariesUseCase, displayPmrView: Boolean) {
        mode = 0
        target = downstream
        argument = useCase
        flag = displayPmrView
    }
}
