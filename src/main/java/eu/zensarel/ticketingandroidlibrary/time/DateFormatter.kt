/*
 * Formats Date values as text: ISO-style timestamps in GMT or UTC, Paris calendar dates and times,
 * and minutes since midnight as an 11-bit binary string. Each call builds its own
 * SimpleDateFormat, so no formatter is shared between threads. The DateFormatter object
 * republishes them as @JvmStatic methods and gives formatIsoGmt three names.
 */
package eu.zensarel.ticketingandroidlibrary.time

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

@JvmField
internal val FRENCH_LOCALE: Locale = Locale.FRANCE

/**
 * The pattern writes a literal Z after the GMT wall-clock time; any exception is logged and gives
 * an empty string.
 */
internal fun Date.formatIsoGmt(): String {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", FRENCH_LOCALE)
        format.timeZone = TimeZone.getTimeZone("GMT")
        format.format(this)
    } catch (e: Exception) {
        logException(e)
        ""
    }
}

/**
 * Produces the same text as formatIsoGmt, since GMT and UTC have no offset; only the zone id
 * differs.
 */
internal fun Date.formatIsoUtc(): String {
    return try {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", FRENCH_LOCALE)
        format.timeZone = TimeZone.getTimeZone("UTC")
        format.format(this)
    } catch (e: Exception) {
        logException(e)
        ""
    }
}

internal fun Date.formatDateParis(): String {
    val format = SimpleDateFormat("yyyy-MM-dd", FRENCH_LOCALE).apply {
        timeZone = TimeZone.getTimeZone("Europe/Paris")
    }
    return format.format(this)
}

internal fun Date.formatTimeParis(): String {
    val format = SimpleDateFormat("HH:mm:ss", FRENCH_LOCALE).apply {
        timeZone = TimeZone.getTimeZone("Europe/Paris")
    }
    return format.format(this)
}

/**
 * Reduces the date to its Paris HH:mm and counts minutes from midnight, left-padded to 11 bits.
 */
internal fun Date.minutesSinceMidnightBinary(): String {
    val sdf = SimpleDateFormat("HH:mm", Locale.getDefault()).apply {
        timeZone = TimeZone.getTimeZone("Europe/Paris")
    }

    val midnightDate = sdf.parse("00:00") ?: Date()
    // Both parses fall on 1 January 1970 in Paris, so their difference is only the time of day:
    // 13:45 gives 825 minutes, or "01100111001", and the maximum of 1439 fits in 11 bits.
    val timeOfDay = sdf.parse(sdf.format(this)) ?: this
    val minutesSinceMidnight = ((timeOfDay.time - midnightDate.time) / TimeUnit.MINUTES.toMillis(1)).toInt()
    return minutesSinceMidnight.toPaddedBinary(11)
}

/** The names under which the rest of the library calls the helpers of this file. */
object DateFormatter {
    @JvmStatic fun formatIsoGmt(d: Date): String = d.formatIsoGmt()
    @JvmStatic fun getIsoGmt(d: Date): String = d.formatIsoGmt()
    @JvmStatic fun format(d: Date): String = d.formatIsoGmt()
    @JvmStatic fun formatTimeParis(d: Date): String = d.formatTimeParis()
    @JvmStatic fun formatDateParis(d: Date): String = d.formatDateParis()
    @JvmStatic fun minutesSinceMidnightBinary(d: Date): String = d.minutesSinceMidnightBinary()
}
