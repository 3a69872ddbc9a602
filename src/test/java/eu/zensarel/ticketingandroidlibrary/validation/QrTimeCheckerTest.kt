/*
 * Checks how a scan is classed against the card's last validation. The date (dpm) and time (hpm)
 * are combined into one instant. A scan up to the connection time later counts as a connection,
 * and anything after as a first climb.
 */
package eu.zensarel.ticketingandroidlibrary.validation

import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test

class QrTimeCheckerTest {
    // Last validation on the card: 10 March 2026, 10:00 in Paris (09:00 UTC).
    private val dpm = "2026-03-10T00:00:00Z"
    /**
     * Only the time of day counts here. It sits on the epoch day and is grafted onto dpm's date,
     * giving 09:00 UTC on 10 March.
     */
    private val hpm = "1970-01-01T09:00:00Z"
    private fun at(utc: String) = Date.from(Instant.parse(utc))

    @Test
    fun aScanWithinTheConnectionTimeIsAConnectionAndLaterAFirstClimb() {
        assertEquals(ClimbType.CONNECTION, QrTimeChecker.checkQrTime(at("2026-03-10T09:30:00Z"), dpm, hpm, 60))
        // With 60 minutes, exactly 10:00 is still a connection, so the window includes its end.
        // One second later, 10:00:01 is a first climb.
        assertEquals(ClimbType.CONNECTION, QrTimeChecker.checkQrTime(at("2026-03-10T10:00:00Z"), dpm, hpm, 60))
        assertEquals(ClimbType.FIRST_CLIMB, QrTimeChecker.checkQrTime(at("2026-03-10T10:00:01Z"), dpm, hpm, 60))
        assertEquals(at("2026-03-10T09:00:00Z"), QrTimeChecker.combineDateTime(dpm, hpm))
    }

    @Test
    fun withoutAnEarlierValidationEveryScanIsAFirstClimb() {
        // A dpm of "0" or an empty hpm means no earlier validation, so even a scan inside the
        // window is a first climb.
        assertEquals(ClimbType.FIRST_CLIMB, QrTimeChecker.checkQrTime(at("2026-03-10T09:30:00Z"), "0", hpm, 60))
        assertEquals(ClimbType.FIRST_CLIMB, QrTimeChecker.checkQrTime(at("2026-03-10T09:30:00Z"), dpm, "", 60))
    }
}
