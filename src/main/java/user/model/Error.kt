package user.model

/**
 * Itinerary event that carries the error details.
 */
data class Error(

    val error: ErrorDetails,
) : ItineraryEvent
