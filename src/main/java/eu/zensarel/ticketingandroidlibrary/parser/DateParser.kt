package eu.zensarel.ticketingandroidlibrary.parser

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The one parser of the server's date strings, in the form DateFormatter.formatIsoGmt writes
 * ("yyyy-MM-dd'T'HH:mm:ss'Z'", GMT). SimpleDateFormat is not thread-safe: callers lock DateParser::class.java.
 */
object DateParser {
    @JvmField
    val parser: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.FRANCE).apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }

    @JvmStatic
    fun parseDate(value: String): Date = synchronized(DateParser::class.java) { parser.parse(value)!! }
}
