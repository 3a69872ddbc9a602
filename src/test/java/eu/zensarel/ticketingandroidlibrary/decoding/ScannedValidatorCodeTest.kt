/*
 * Decodes a validator QR code built by validatorCode. It then checks the decoded fields, the
 * reading time and the zone used for tariff checks. It also checks that decoding returns null for
 * malformed input. The fields are fixed-width and start with a 12-digit yyMMddHHmmss stamp in
 * Paris time.
 */
package eu.zensarel.ticketingandroidlibrary.decoding

import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff
import eu.zensarel.ticketingandroidlibrary.tariff2.isZoneAuthorized
import java.time.Instant
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The QR code of a validator of network 4 (TEC), vehicle 1234, line 71, zone 42, read at [stamp] (yyMMddHHmmss, Paris
 * time); also used by the wallet's activation test. */
fun validatorCode(stamp: String) = stamp + "04" + "1" + "101" + "2" + "1" + "0" + "1" + "0" + "0" + "00001234" + "1" + "004" +
        "0".repeat(16) + "000" + "00000000" + "1" + "LINE000071" + "071" + "00071" + "001" + "000123" + "1" +
        "05123" + "00042" + "05124" + "00042" + "0"

class ScannedValidatorCodeTest {
    // Scanned on 10 March 2026 at 10:30 Paris time.
    private val scanned = validatorCode("260310103000")

    @Test
    fun aScannedValidatorCodeGivesTheZoneTheTicketIsCheckedAgainst() {
        val code = DecodedQRData(scanned).decode()!!
        assertEquals(4, code.networkId)
        assertEquals(1234, code.vehicleId)
        assertEquals(71, code.numberLine)
        assertTrue(code.validationState)
        assertFalse(code.consultationAvailable)
        // 10:30 in Paris on 10 March is CET (UTC+1), before the summer change, so the date is
        // 09:30 UTC.
        assertEquals(Date.from(Instant.parse("2026-03-10T09:30:00Z")), code.getDateAndHour())

        val tariff = SDKTariff(tariffId = "T1", authorizedZones = "41;42")
        // The zone field "00042" must match entry 42 of "41;42", so the code's zero-padded zone is
        // compared as the tariff's plain number.
        assertTrue(tariff.isZoneAuthorized(code.getZoneNumber()))
    }

    @Test
    fun aTruncatedOrGarbledCodeIsRejected() {
        // One character short of the fixed layout, so the decoder returns null instead of a
        // partial result.
        assertNull(DecodedQRData(scanned.dropLast(1)).decode())
        // Index 24 is the first digit of the vehicle field "00001234" (after the 12-digit stamp
        // and 12 one- to three-digit fields). A letter there makes decoding fail.
        assertNull(DecodedQRData(scanned.replaceRange(24, 25, "X")).decode())
    }
}
