/*
 * Keeps the chosen origin and destination for an itinerary search in a state flow and applies
 * place-selection events to it. Callers send events through onEvent and observe state.
 * Current-location events and plain places are written straight into the from or to slot. Google
 * places instead go through a details lookup in a coroutine, so they may land after later events.
 */
package be.evletor.mivb.mobile.itinerary.presentation.placeselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.itinerary.Place
import be.evletor.mivb.mobile.itinerary.data.repository.ItineraryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.itinerary.ItinerarySearchCollector
import app.constants.OnAddressSwap
import app.constants.SelectedPlaces

class PlaceSelectionViewModel(
    val itineraryRepository: ItineraryRepository
) : ViewModel() {

    val mutableState = MutableStateFlow(SelectedPlaces())
    val state = mutableState.asStateFlow()

    fun onEvent(event: PlaceSelectionEvent) {
        when (event) {
            is PlaceSelectionEvent.SetCurrentLocation -> {
                // An existing origin blocks the event only when onlyIfUnset is set; otherwise the
                // location overwrites the chosen slot.
                if (event.onlyIfUnset && mutableState.value.from != null) {
                    return
                }

                val place = Place().apply {
                    type = "CURRENT_LOCATION"
                    location = LatLng(
                        event.location.latitude,
                        event.location.longitude
                    )
                    name = event.name
                }
                mutableState.update {
                    if (event.isDestination) {
                        it.copy(to = place)
                    } else {
                        it.copy(from = place)
                    }
                }
            }

            is PlaceSelectionEvent.Init -> {
                // A null place leaves the state as it is; a given place replaces only the
                // destination.
                event.place?.let { place -> mutableState.update { it.copy(to = place) } }
            }

            is PlaceSelectionEvent.SelectPlace -> {
                val place = event.place
                val isDestination = event.isDestination
                viewModelScope.launch {
                    // Google results are resolved through a details lookup first
                    if (place.type == "GOOGLE_PLACE" || place.type == "GOOGLE_POI") {
                        // Looks up details by the place's address and hands the flow to
                        // ItinerarySearchCollector with the target slot and original place; this
                        // branch stores nothing itself.
                        itineraryRepository.getPlaceDetails(place.address)
                            .collect(
                                ItinerarySearchCollector(this@PlaceSelectionViewModel, isDestination, place)
                            )
                    } else {
                        mutableState.update {
                            if (isDestination) {
                                it.copy(to = place)
                            } else {
                                it.copy(from = place)
                            }
                        }
                    }
                }
            }

            OnAddressSwap -> {
                // Both ends are read before the update and exchanged in a fresh SelectedPlaces; an
                // unset end swaps as null, e.g. from A and to null become from null and to A.
                val from = mutableState.value.from
                val to = mutableState.value.to
                mutableState.update {
                    SelectedPlaces(
                        from = to,
                        to = from
                    )
                }
            }
        }
    }
}
