/*
 * Payload-free PlaceSelectionEvent singleton; as a data object it prints its own name.
 */
package app.constants

import be.evletor.mivb.mobile.itinerary.presentation.placeselection.PlaceSelectionEvent

data object OnAddressSwap: PlaceSelectionEvent()
