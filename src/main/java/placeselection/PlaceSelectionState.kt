package placeselection

import app.constants.SelectedPlaces

/** The origin and destination chosen in the itinerary flow (the selection view model's state). */
typealias PlaceSelectionState = SelectedPlaces
