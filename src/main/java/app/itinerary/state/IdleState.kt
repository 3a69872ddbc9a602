/*
 * Singleton search state that equals only itself and prints as Idle.
 */
package app.itinerary.state

import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState

object IdleState : SearchState() {

    override fun equals(other: Any?) = other is IdleState

    override fun hashCode() = 1049242262

    override fun toString() = "Idle"
}
