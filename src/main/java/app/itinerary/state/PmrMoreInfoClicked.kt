/*
 * Singleton search event that equals only itself and prints as OnPmrMoreInfoClicked.
 */
package app.itinerary.state

import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchEvent

object PmrMoreInfoClicked : SearchEvent() {

    override fun equals(other: Any?) = other is PmrMoreInfoClicked

    override fun hashCode() = 257313112

    override fun toString() = "OnPmrMoreInfoClicked"
}
