package keys

import be.evletor.mivb.mobile.itinerary.Place

/**
 * Key of a place row in a lazy list: the section's number, then the place's type and its code (or,
 * without one, its name), so rows keep their state when the list changes.
 */
class ItemKey(private val section: Int) : (Place) -> Any {
    override fun invoke(place: Place): Any = "$section:${place.type}:${place.code ?: place.name}"
}
