package services

import itinerary.ItineraryService

/** The itinerary service on the 60 s client (AppComponentImpl id 30): the callers cast it to ItineraryService. */
interface LongTimeoutApi : ItineraryService
