package user.model

/**
 * Itinerary event whose data defaults to null.
 */
data class Loading(val data: Any? = null) : ItineraryEvent
