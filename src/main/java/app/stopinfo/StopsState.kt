/*
 * Immutable state for the stop lists screen. By default both lists are loading and empty, location
 * permission is off, nearby stops are limited and there are no messages.
 */
package app.stopinfo

import be.evletor.mivb.mobile.disruption.Disruption
import be.evletor.mivb.mobile.stop.domain.model.Stop

data class StopsState(
    val favoriteStopsLoading: Boolean = true,
    val favoriteStops: List<Stop>? = emptyList(),
    val nearbyStopsLoading: Boolean = true,
    val nearbyStops: List<Stop>? = emptyList(),
    val hasLocationPermission: Boolean = false,
    val disruptionMessage: String? = null,
    val limitedNearby: Boolean = true,
    val mainMessage: Iterable<Disruption>? = null
)
