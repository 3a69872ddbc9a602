package sb

/** Retrofit interface of place search (ItineraryRepository); its callers hold it and call no member yet. */
interface PlaceService
