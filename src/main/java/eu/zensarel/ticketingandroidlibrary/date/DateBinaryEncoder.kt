package eu.zensarel.ticketingandroidlibrary.date

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter

/**
 * Always returns a string and never throws; any failure is logged and gives 32 zero bits. Each of
 * the eight digits is packed separately.
 */
fun encodeDate(date: DateParts): String {
    return try {
        val input = date.year + date.month + date.dayOfTheMonth

        // An all-zero date encodes as 32 zero bits
        if (input == "00000000") {
            return "0".repeat(32)
        }

        // Split YYYYMMDD into single digits and encode each in 4 bits
        input.chunked(1).joinToString("") { digit ->
            NumberFormatter.toBcdBinary(digit.toInt(), 4)
        }
    } catch (ex: Exception) {
        // A non-digit character, such as a blank, makes toInt throw and lands here.
        ErrorUtils.logException(ex)
        "0".repeat(32)
    }
}
