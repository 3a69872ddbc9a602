/*
 * Singleton options event that is equal only to ItineraryOptionsChanged, hashes to a fixed
 * constant and prints as its own name, so it can be matched by value.
 */
package app.util3

import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent

object ItineraryOptionsChanged : ItineraryOptionsEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ItineraryOptionsChanged) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 896108568
    }

    override fun toString(): String {
        return "ItineraryOptionsChanged"
    }
}
