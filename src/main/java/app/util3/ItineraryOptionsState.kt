package app.util3

import itinerary.ItineraryOptions

/**
 * Data class saving state of itinerary options
 *
 */
data class ItineraryOptionsState(
    val itineraryOptions: ItineraryOptions = ItineraryOptions(),
    val isMetroEnabled: Boolean = true,
    val isTramEnabled: Boolean = true,
    val isBusEnabled: Boolean = true,
    val isTecEnabled: Boolean = true,
    val isDelijnEnabled: Boolean = true,
    val isTrainEnabled: Boolean = true,
    val isSncbEnabled: Boolean = true,
)
