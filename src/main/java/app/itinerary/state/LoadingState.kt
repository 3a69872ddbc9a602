/*
 * Singleton search state that equals only itself and prints as Loading.
 */
package app.itinerary.state

import be.evletor.mivb.mobile.itinerary.presentation.itinerarysearch.SearchState

object LoadingState : SearchState() {

    override fun equals(other: Any?) = other is LoadingState

    override fun hashCode() = -2123372742

    override fun toString() = "Loading"
}
