/*
 * Defines the query-change event fed to the place search view model.
 */
package be.evletor.mivb.mobile.itinerary.presentation.searchplace

abstract class SearchPlaceEvent {
    data class OnQueryChange(val query: String) : SearchPlaceEvent()
}
