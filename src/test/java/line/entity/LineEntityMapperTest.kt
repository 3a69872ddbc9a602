/*
 * Checks LineEntity.toLine. Stored mode and direction strings map to their enum values, an unknown
 * mode such as FERRY gives a null mode, and a null direction falls back to TERMINAL_B.
 */
package line.entity

import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.TransportMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LineEntityMapperTest {
    @Test
    fun storedLineMapsModeAndDirection() {
        val tram = LineEntity("7", "TRAM", "Vanderkindere", "Heysel", "#000000", "#FFFF00", "TERMINAL_A", null, null).toLine()
        assertEquals(TransportMode.TRAM, tram.transportMode)
        assertEquals(Direction.TERMINAL_A, tram.direction)

        // A line stored without direction or with an unknown mode.
        val other = LineEntity("X", "FERRY", null, null, null, null, null, null, null).toLine()
        assertNull(other.transportMode)
        assertEquals(Direction.TERMINAL_B, other.direction)
    }
}
