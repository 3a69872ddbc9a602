/*
 * Checks the 32-bit string encoding of a holder profile and the refusal of a non-hex number.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities

import org.junit.Assert.assertEquals
import org.junit.Test

class HolderProfileEncodingTest {
    @Test
    fun aProfileIsPrefixSixBitNumberFourteenBitExpiryAndPadding() {
        // "0A" is 10, so 001010 on six bits. 11 January 1997 is day 10, so 1010 on fourteen bits.
        // Prefix 011 and nine zeros complete the string.
        assertEquals("011" + "001010" + "00000000001010" + "0".repeat(9),
            HolderProfile("0A", "1997-01-11T12:00:00Z").toBinaryString())
        assertEquals("011" + "111111" + "0".repeat(14 + 9), HolderProfile("3F", "").toBinaryString())
    }

    @Test(expected = NumberFormatException::class)
    fun aProfileNumberThatIsNotHexIsRefused() {
        HolderProfile("zz", "").toBinaryString()
    }
}
