/*
 * Checks how getFirstValidKey picks an add-on key from a list. Each key's bounds are minute
 * offsets from now, written by the shared DateParser. Only a key whose window covers now is
 * eligible. The one ending soonest wins.
 */
package eu.zensarel.ticketingandroidlibrary.addonkeys2

import eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities.AddOnKey
import eu.zensarel.ticketingandroidlibrary.parser.DateParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class AddOnKeyValidityTest {
    /**
     * The shared parser is used under a lock on DateParser's class, as elsewhere in these tests.
     * An offset of -60 gives an instant one hour ago.
     */
    private fun at(offsetMinutes: Long): String =
        synchronized(DateParser::class.java) { DateParser.parser.format(Date(System.currentTimeMillis() + offsetMinutes * 60_000)) }

    private fun key(name: String, from: Long, to: Long) = AddOnKey(name, at(from), at(to))

    @Test
    fun theValidKeyEndingFirstIsUsedAndAKeyStaysValidFiveMinutesPastItsEnd() {
        val keys = arrayListOf(
            key("expired", -600, -10), key("later", -60, 600), key("sooner", -60, 120), key("notYet", 10, 900),
        )
        // 'later' (ends in 600 min) and 'sooner' (ends in 120 min) have both started, and the
        // earlier end wins.
        assertEquals("sooner", keys.getFirstValidKey()?.publicKey)
        // 'grace' ended two minutes ago yet is still returned.
        assertEquals("grace", arrayListOf(key("grace", -60, -2)).getFirstValidKey()?.publicKey)
    }

    @Test
    fun noValidKeyGivesNone() {
        assertNull(arrayListOf(key("expired", -600, -10), key("notYet", 10, 900)).getFirstValidKey())
    }
}
