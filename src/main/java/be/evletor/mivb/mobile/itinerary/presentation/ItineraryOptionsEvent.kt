/*
 * Represents each user action on the itinerary options screen as one value for
 * ItineraryOptionsViewModel.onEvent. The actions are a screen-opened signal, a toggle per
 * transport mode or step-free carrying the new checked state, a route preference choice, and a
 * save request.
 */
package be.evletor.mivb.mobile.itinerary.presentation

sealed class ItineraryOptionsEvent {
    object ItineraryOnCreate : ItineraryOptionsEvent()

    data class BusChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class MetroChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class TramChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class TrainChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class SncbNmbsChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class DelijnChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class TecChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class StepFreeChanged(val isSelected: Boolean) : ItineraryOptionsEvent()
    data class ItineraryPreferenceChanged(val type: ItineraryPreference) : ItineraryOptionsEvent()

    /**
     * Carries no data; it saves whatever options the view model holds at that moment.
     */
    object ItineraryOptionsChanged : ItineraryOptionsEvent()
}
