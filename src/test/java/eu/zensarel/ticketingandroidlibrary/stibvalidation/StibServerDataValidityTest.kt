package eu.zensarel.ticketingandroidlibrary.stibvalidation

import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import java.util.Date
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StibServerDataValidityTest {
    private val now = System.currentTimeMillis()
    // Ticket first validated 10 minutes ago, valid 60 minutes: its travel ends in 50 minutes.
    private val firstDate = DateFormatter.formatIsoGmt(Date(now - 600_000))
    private val firstTime = DateFormatter.formatTimeParis(Date(now - 600_000))
    // The time slot id carries its start, in hours since the epoch, in its upper 32 bits.
    private val slotId = (now / 3_600_000) shl 32

    @Test
    fun barcodeServerDataIsRequestedOnlyWhileSlotAndDataOutlastTheTravel() {
        assertTrue(StibParamValidator.isValidToSend(firstDate, firstTime, 60, slotId, 7200, 3600))
        assertFalse(StibParamValidator.isValidToSend(firstDate, firstTime, 60, slotId, 7200, 600))
        assertFalse(StibParamValidator.isValidToSend(firstDate, firstTime, 60, slotId, 0, 3600))
        assertFalse(StibParamValidator.isValidToSend(firstDate, firstTime, 60, null, 7200, 3600))
    }
}
