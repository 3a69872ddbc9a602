package itineraryoptions

// The names the DI component gives the itinerary options' use cases and state machine; the classes
// are the ones ItineraryOptionsViewModel takes (package usecase).
typealias GetItineraryOptionsUseCase = usecase.GetItineraryOptions
typealias SaveItineraryPreferencesUseCase = usecase.SaveItineraryPreferences
typealias ItineraryStateMachine = usecase.ItineraryOptionsStateMachine
