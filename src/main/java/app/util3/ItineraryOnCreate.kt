/*
 * Singleton options event that equals only OnCreate, has a fixed hash code and prints as its own
 * name, so every reference compares and prints the same.
 */
package app.util3

import be.evletor.mivb.mobile.itinerary.presentation.ItineraryOptionsEvent

object OnCreate : ItineraryOptionsEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is OnCreate) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1603089572
    }

    override fun toString(): String {
        return "OnCreate"
    }
}
