/*
 * Encodes a day count as 14 inverted bits. The object wraps the top-level function so Java callers
 * can call it as a static method.
 */
package eu.zensarel.ticketingandroidlibrary.date

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter

fun encodeReverse(dateReverse: DateReverse): String {
    return try {
        // Convert input to 14-bit padded binary
        val binary = dateReverse.numberOfDays.toString(2).padStart(14, '0')

        // Flip the bits (0 <-> 1)
        binary.map { if (it == '1') "0" else "1" }.joinToString("")
    } catch (ex: Exception) {
        ErrorUtils.logException(ex)
        "0".repeat(14)
    }
}

object DateReverseEncoder {
    @JvmStatic fun encodeReverse(dateReverse: DateReverse): String = eu.zensarel.ticketingandroidlibrary.date.encodeReverse(dateReverse)
}
