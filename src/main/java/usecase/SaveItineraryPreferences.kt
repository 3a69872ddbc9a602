package usecase

import repository.ItineraryRepository

/** Gives the options screen the repository its itinerary options are saved through. */
class SaveItineraryPreferences(val itineraryRepository: ItineraryRepository)
