/*
 * Singleton search event that equals only itself and prints as OnRetrySearchClicked.
 */
package app.itinerary.state

import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent

object RetrySearchClicked : SearchEvent() {

    override fun equals(other: Any?) = other is RetrySearchClicked

    override fun hashCode() = -160281920

    override fun toString() = "OnRetrySearchClicked"
}
