/*
 * Checks that LineRequest takes its direction name from the terminal that matches the reply's
 * direction string: TERMINAL_B gives the second terminal's name and TERMINAL_A the first's.
 */
package be.evletor.mivb.mobile.line

import api.LineResponse
import app.api.response.TerminalResponse
import org.junit.Assert.assertEquals
import org.junit.Test

class LineRequestTest {
    private fun response(direction: String) = LineResponse(
        "7", "7", null, TerminalResponse("1", "Vanderkindere"), TerminalResponse("2", "Heysel"),
        null, null, "TRAM", "STIB", null, null, direction, null, null, null, null
    )

    @Test
    fun directionNameComesFromTheTerminalTheLineHeadsTo() {
        assertEquals("Heysel", LineRequest(response("TERMINAL_B")).direction.name)
        assertEquals("Vanderkindere", LineRequest(response("TERMINAL_A")).direction.name)
    }
}
