/*
 * Checks DataRepository.isAdjacent against an in-memory AdjacentZoneDao whose rows say zone 1
 * borders zones 2 and 3, and zone 4 borders none.
 */
package eu.zensarel.ticketingandroidlibrary.zones2

import eu.zensarel.ticketingandroidlibrary.daos.AdjacentZoneDao
import eu.zensarel.ticketingandroidlibrary.zone2.AdjacentZone
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ZoneAdjacencyTest {
    private class Table(private val rows: Map<Int, AdjacentZone>) : AdjacentZoneDao {
        override fun insertAll(vararg adjacentZones: AdjacentZone?) = throw UnsupportedOperationException()
        override fun getAll(): List<AdjacentZone> = rows.values.toList()
        /**
         * A missing non-negative id gives null, but a negative id throws, so the call with -1
         * expects a failing lookup to count as not adjacent.
         */
        override fun findById(id: Int): AdjacentZone? = rows[id] ?: if (id < 0) throw IllegalStateException("closed") else null
        override fun deleteAll() = throw UnsupportedOperationException()
    }

    private val zones = DataRepository(Table(mapOf(1 to AdjacentZone(1, arrayOf(2, 3)), 4 to AdjacentZone(4, arrayOf()))))

    @Test
    fun onlyZonesListedForTheCurrentZoneAreAdjacent() {
        assertTrue(zones.isAdjacent(1, 3))
        // Zone 3 has no row of its own, so adjacency is expected to be one-way and decided only by
        // the first zone's list.
        assertFalse(zones.isAdjacent(3, 1))
        assertFalse(zones.isAdjacent(4, 1))
        assertFalse(zones.isAdjacent(-1, 2))
    }
}
