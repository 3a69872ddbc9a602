package adapter

import be.evletor.mivb.mobile.itinerary.ItineraryInstruction

/** What a row of the itinerary overview asks of its screen: open the step-by-step view at a step. */
interface ItineraryCallback {
    fun openStep(stepIndex: Int, track: Boolean, instruction: ItineraryInstruction?)
}
