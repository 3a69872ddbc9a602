/*
 * Encodes one holder profile as a string of '0' and '1' characters: a fixed "011" prefix, the
 * profile number as six bits, an expiration date field, and nine trailing zeros. The profile
 * number is read as hexadecimal and bucketed by range into a TransportOperator. That operator's
 * code is then set to the number itself before being rendered, so the range only decides which
 * operator object carries the value.
 */
package eu.zensarel.ticketingandroidlibrary.profile

import operators.TransportOperator
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter
import textutils.StringRepeater

class HolderProfile(
    val holderProfileNumber: String = "",  // Hexadecimal
    val holderProfileExpirationDate: String = "",
    reserved: Int = 0
) {
    fun encode(): String {
        // An empty expiration date becomes fourteen '0' characters instead of a converted date.
        val rc = holderProfileExpirationDate.length == 0
        val expDate = if (rc) {
            StringRepeater.repeat(14, "0")
        } else {
            DataConverter.daysSince1997Code(holderProfileExpirationDate)
        }
        // parseInt with radix 16 throws NumberFormatException for an empty or non-hex number,
        // including the default empty string, and encode does not catch it at this point.
        val profNum = Integer.parseInt(this.holderProfileNumber, 16)
        val operator: TransportOperator
        // For example, "0A" parses to 10, which falls in 5 to 13 and selects SNCB_NMBS, while "28"
        // parses to 40 and selects INTEROPERABLE; each branch writes the same parsed value into
        // operator.code.
        if (1 <= profNum && profNum < 5) {
            operator = TransportOperator.STIB_MVIB
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else if (5 <= profNum && profNum < 14) {
            operator = TransportOperator.SNCB_NMBS
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else if (14 <= profNum && profNum < 23) {
            operator = TransportOperator.DeLijn
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else if (23 <= profNum && profNum < 32) {
            operator = TransportOperator.TEC_SRWT
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else if (32 <= profNum && profNum < 37) {
            operator = TransportOperator.STIB_MIVB
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else if (37 <= profNum && profNum < 40) {
            operator = TransportOperator.RFU
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else if (40 <= profNum && profNum < 64) {
            operator = TransportOperator.INTEROPERABLE
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        } else {
            operator = TransportOperator.UNDEFINED
            operator.code = Integer.parseInt(holderProfileNumber, 16)
        }
        var opCode: String?
        try {
            // If the six-bit conversion throws, six '0' characters are used instead, so this field
            // keeps its six-character width.
            opCode = NumberFormatter.toPaddedBinary(operator.code, 6)
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            opCode = StringRepeater.repeat(6, "0")
        }
        // The final layout is "011", then the operator code field, then the date field, then nine
        // '0' characters.
        var result: String = "011"
        result += opCode + expDate + StringRepeater.repeat(9, "0")
        return result
    }
}
