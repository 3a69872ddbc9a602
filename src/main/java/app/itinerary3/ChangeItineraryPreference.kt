package app.itinerary3

import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryPreference

/** Click of a route preference row: reports that preference as the chosen one. */
class ChangeItineraryPreference(
    private val onEvent: (ItineraryOptionsEvent) -> Unit,
    private val preference: ItineraryPreference,
) : () -> Unit {
    override fun invoke() = onEvent(ItineraryOptionsEvent.ItineraryPreferenceChanged(preference))
}
