package be.evletor.mivb.mobile.itinerary.presentation

/**
 * The route preference the user picks; [value] is what is stored under
 * CXM_Itinerary_Preference and what the search reads back.
 */
enum class ItineraryPreference(val value: String) {
    BEST("FASTEST"),
    LESS_CHANGE("LESS_TRANSIT"),
    LESS_WALK("LESS_WALKING"),
}
