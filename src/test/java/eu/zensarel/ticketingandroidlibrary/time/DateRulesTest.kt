/*
 * Checks the GMT parsing and formatting of server dates and their fallbacks. It also checks the
 * 14-bit day counts since 1997.
 */
package eu.zensarel.ticketingandroidlibrary.time

import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class DateRulesTest {
    private val fallback = Date(1234L)

    @Test
    fun serverDatesParseAsGmtAndBadOnesGiveTheDefault() {
        // 86,400,000 ms is exactly one day after the epoch, so the Z date is read as GMT.
        assertEquals(Date(86_400_000L), DataConverter.parseDateOrDefault("1970-01-02T00:00:00Z", fallback))
        assertEquals(fallback, DataConverter.parseDateOrDefault("", fallback))
        assertEquals(fallback, DataConverter.parseDateOrDefault("02/01/1970", fallback))
        // Unlike parseDateOrDefault, parseDateSafe has a fixed fallback: the epoch.
        assertEquals(Date(0L), DataConverter.parseDateSafe("not a date"))
        assertEquals("1970-01-02T00:00:00Z", DateFormatter.formatIsoGmt(Date(86_400_000L)))
    }

    @Test
    fun daysSince1997AreCountedOn14Bits() {
        // 11 January 1997 is 10 days after 1 January, and 10 is 1010, left-padded to 14 bits.
        assertEquals("00000000001010", DataConverter.daysSince1997Code("1997-01-11T12:00:00Z"))
        assertEquals("0".repeat(14), DataConverter.daysSince1997Code(""))
    }

    @Test
    fun daysSince1997TextIsTheBinaryCountInverted() {
        // Each bit of 00000000001010 is flipped, giving 11111111110101.
        assertEquals("11111111110101", DataConverter.daysSince1997Text("1997-01-11T12:00:00Z"))
    }
}
