package eu.zensarel.ticketingandroidlibrary.zones2

import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

/**
 * Utility class that serves as an abstraction between raw data and Zones objects.
 */
class
DataRepository (
    val adjacentZoneDao: AdjacentZoneDao
) {
    fun isAdjacent(currentZone: Int, targetZone: Int): Boolean {
        return try {
            // A zone with no record or no related list counts as not adjacent; lookup errors are
            // logged and also give false.
            adjacentZoneDao.findById(currentZone)?.zoneRelateds?.contains(targetZone) == true
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            false
        }
    }
}
