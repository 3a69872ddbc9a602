package usecase

import repository.ItineraryRepository

/** Gives the options screen the repository its stored itinerary options are read from. */
class GetItineraryOptions(val itineraryRepository: ItineraryRepository)
