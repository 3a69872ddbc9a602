/*
 * Immutable pair of optional origin and destination places, both null by default.
 */
package app.constants

import be.evletor.mivb.mobile.itinerary.Place

data class SelectedPlaces(val from: Place? = null, val to: Place? = null)
