/*
 * Renders LineDirectionRow and compares where its two terminal names are drawn.
 */
package app.line.ui

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import be.evletor.mivb.mobile.line.domain.Direction
import be.evletor.mivb.mobile.line.domain.Line
import be.evletor.mivb.mobile.line.domain.TransportMode
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LineDirectionRowTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * useUnmergedTree reaches the text nodes even when the row merges its children's semantics; a
     * smaller top is higher on the screen.
     */
    private fun top(text: String) = rule.onNodeWithText(text, useUnmergedTree = true).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun theTerminalTheLineHeadsToComesSecond() {
        val towardsA = Line("7", TransportMode.TRAM, "#FFFFFF", "#000000", "Vanderkindere", "Heysel", Direction.TERMINAL_A)
        rule.setContent { LineDirectionRow(towardsA) {} }
        // For this line heading to TERMINAL_A, Heysel must be drawn above Vanderkindere.
        assertTrue(top("Heysel") < top("Vanderkindere"))
    }
}
