/*
 * Checks a tariff's zone and line rules, which are semicolon-separated lists matched against
 * numbers after their leading zeros are removed. It also checks the conversion to the app's tariff
 * type.
 */
package eu.zensarel.ticketingandroidlibrary.tariff2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TariffZoneRulesTest {
    private val tariff = SDKTariff(
        tariffId = "T1", authorizedZones = "1;12;42", forbiddenZones = "7",
        authorizedLines = "3;100", forbiddenLines = null, validationModes = arrayOf(1, null, 2),
    )

    @Test
    fun zoneNumbersLoseOnlyTheirLeadingZeros() {
        assertTrue(tariff.isZoneAuthorized("0042"))
        assertTrue(tariff.isZoneAuthorized("12"))
        // "4" is refused although "42" contains it, so each entry must match as a whole.
        assertFalse(tariff.isZoneAuthorized("4"))
        // All zeros strip to no number, which matches no entry.
        assertFalse(tariff.isZoneAuthorized("0000"))
        assertTrue(tariff.isZoneForbidden("007"))
        // "70" keeps its trailing zero and differs from the forbidden 7.
        assertFalse(tariff.isZoneForbidden("70"))
    }

    @Test
    fun linesKeepTheirInnerZerosAndANullListForbidsNothing() {
        // "0100" becomes "100", which is listed. "10" is not listed, because inner and trailing
        // zeros stay.
        assertTrue(tariff.isLineAuthorized("0100"))
        assertFalse(tariff.isLineAuthorized("10"))
        assertFalse(tariff.isLineForbidden("3"))
        // Without an authorized-lines list, no line is authorized, while a null forbidden list
        // forbids none.
        assertFalse(tariff.copy(authorizedLines = null).isLineAuthorized("3"))
    }

    @Test
    fun theAppTariffKeepsZonesAndDropsEmptyValidationModes() {
        val t = tariff.toTariff()
        assertEquals("1;12;42", t.authorizedZones)
        // The null validation mode is dropped: arrayOf(1, null, 2) becomes [1, 2].
        assertArrayEquals(arrayOf(1, 2), t.validationModes)
    }
}
