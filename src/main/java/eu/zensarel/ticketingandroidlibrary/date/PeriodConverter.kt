/*
 * Splits a Joda Period into two-digit hour, minute and second strings. If formatting throws, the
 * error is logged and the TimeParts keeps its empty defaults.
 */
package eu.zensarel.ticketingandroidlibrary.date

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import org.joda.time.Period
import org.joda.time.format.PeriodFormatterBuilder

fun Period.toTimeParts(): TimeParts {
    val timeParts = TimeParts()

    try {
        // Only the hours, minutes and seconds fields are printed, always with at least two digits
        // each. For example, 1h 5m 3s prints 01:05:03, giving hours "01".
        val formatter = PeriodFormatterBuilder()
            .printZeroAlways()
            .minimumPrintedDigits(2)
            .appendHours()
            .appendSeparator(":")
            .appendMinutes()
            .appendSeparator(":")
            .appendSeconds()
            .toFormatter()
        val iso8601 = formatter.print(this)!!

        val parts = iso8601.split(":")
        if (parts.size >= 2) {
            timeParts.hours = parts.first()
            timeParts.minutes = parts[1]
            timeParts.seconds = parts[2]
        } else {
            // Handle error case
            timeParts.hours = "00"
            timeParts.minutes = "00"
            timeParts.seconds = "00"
        }
    } catch (error: Exception) {
        ErrorUtils.logException(error)
    }

    return timeParts
}
