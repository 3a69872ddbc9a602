/*
 * Adapts ItineraryOptionsViewModel to a plain (ItineraryOptionsEvent) -> Unit function, so callers
 * can pass the view model wherever such a callback is expected.
 */
package be.evletor.mivb.mobile.itinerary.ui

import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent
import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsViewModel

// Forwards events raised by ItineraryOptionsRoot to the view model.
@kotlin.jvm.JvmInline
internal value class ItineraryOptionsRootOnEvent(private val receiver: ItineraryOptionsViewModel) :
    (ItineraryOptionsEvent) -> Unit {
    /**
     * The value class stores only the receiver, and each call goes straight to its onEvent.
     */
    override fun invoke(event: ItineraryOptionsEvent) = receiver.onEvent(event)
}
