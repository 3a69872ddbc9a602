package app.util3

import itinerary.ItineraryOptions

/**
 * Data class saving state of itinerary options
 *
 */
data class ItineraryOptionsState(
    val itineraryOptions: ItineraryOptions = ItineraryOptions(),
    val metroEnabled: Boolean = true,
    val tramEnabled: Boolean = true,
    val busEnabled: Boolean = true,
    val tecEnabled: Boolean = true,
    val delijnEnabled: Boolean = true,
    val trainEnabled: Boolean = true,
    val sncbEnabled: Boolean = true,
)
