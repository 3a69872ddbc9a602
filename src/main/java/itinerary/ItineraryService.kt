package itinerary

/** Retrofit interface of the itinerary planner; its callers hold it and call no member yet. */
interface ItineraryService
