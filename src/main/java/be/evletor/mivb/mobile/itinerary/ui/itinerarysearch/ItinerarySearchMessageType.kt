package be.evletor.mivb.mobile.itinerary.ui.itinerarysearch

/**
 * The message the search screen shows instead of results: origin or destination still to choose,
 * nothing found (with or without the step-free option), or an error.
 */
enum class ItinerarySearchMessageType { FROM, TO, NOT_FOUND, NOT_FOUND_PMR, ERROR }
