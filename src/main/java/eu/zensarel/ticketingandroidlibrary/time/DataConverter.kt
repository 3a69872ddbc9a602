/*
 * Converts between the text encodings the library packs into bit strings: decimal, hex, binary and
 * BCD digit strings, UTF-8 bytes, and dates turned into day counts from 1 January 1997. Many
 * helpers catch their own exceptions and return a fixed fallback, such as zeros, an empty string,
 * the epoch or a caller default, while parseDateOrThrow lets failures through. Every date parse
 * here goes through the shared DateParser.parser inside a lock on DateParser's class object. The
 * DataConverter object at the end republishes the extensions as @JvmStatic methods that Java can
 * call.
 */
package eu.zensarel.ticketingandroidlibrary.time

import android.annotation.SuppressLint

import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import eu.zensarel.ticketingandroidlibrary.date.DateReverse
import eu.zensarel.ticketingandroidlibrary.date.DateReverseEncoder
import eu.zensarel.ticketingandroidlibrary.parser.DateParser

/**
 * Maps each hex digit, indexed by its value, to its 4-bit binary string; slot 10 holds "A" with
 * "1010".
 */
private val pairs = arrayOfNulls<Pair<String, String>>(16).also {
    it[0] = Pair("0", "0000")
    it[1] = Pair("1", "0001")
    it[2] = Pair("2", "0010")
    it[3] = Pair("3", "0011")
    it[4] = Pair("4", "0100")
    it[5] = Pair("5", "0101")
    it[6] = Pair("6", "0110")
    it[7] = Pair("7", "0111")
    it[8] = Pair("8", "1000")
    it[9] = Pair("9", "1001")
    it[10] = Pair("A", "1010")
    it[11] = Pair("B", "1011")
    it[12] = Pair("C", "1100")
    it[13] = Pair("D", "1101")
    it[14] = Pair("E", "1110")
    it[15] = Pair("F", "1111")
}

/**
 * Lookup from hex digit to nibble built from the table; filterNotNull only drops slots left unset,
 * and the also block fills all 16.
 */
private val hexToBinary = pairs.filterNotNull().toMap()

/**
 * Int zero fed to toPaddedBinary for the all-zero 14-bit fallbacks of the day-count helpers.
 */
internal const val ZERO = 0

/**
 * Reads the receiver as a base-2 number that must fit in a Short (toShort throws otherwise,
 * uncaught here), writes it as two big-endian bytes and hex-encodes them to four digits, then
 * left-pads with zeros or keeps the rightmost width digits. Example: "1010" becomes 10, bytes 00
 * 0A, "000A", and width 2 gives "0A".
 */
@Suppress("SpellCheckingInspection")
internal fun String.toHexPadded(width: Int): String {
    val array: ByteArray
    val bytes = ByteBuffer.allocate(2)
    val short = this.toShort(2).toInt()
    bytes.putShort(short.toShort())
    array = bytes.array()

    var result = ""
    for (byt in array) {
        result += String.format("%02X", byt)
    }
    return if (result.length < width) {
        "0".repeat(width - result.length) + result
    } else if (result.length > width) {
        result.substring(result.length - width, result.length)
    } else {
        result
    }
}

/**
 * A receiver already width long or longer comes back unchanged; nothing is truncated.
 */
internal fun String.leftPadZeros(width: Int): String {
    return if (this.length >= width) this else "${"0".repeat(width - this.length)}$this"
}

/**
 * Parses the receiver as a decimal integer and left-pads its binary form to 52 bits, so "5" gives
 * 49 zeros then "101". Empty or non-numeric input gives 52 zeros, and values needing more than 52
 * bits come back longer, untruncated.
 */
internal fun String.decimalToBinary52(): String {
    return try {
        if (this.isEmpty()) return "0".repeat(52)
        val result = BigInteger(this).toString(2)
        if (result.length < 52) {
            val zeros = "0".repeat(52 - result.length)
            "$zeros$result"
        } else {
            result
        }
    } catch (e: Exception) {
        logException(e)
        "0".repeat(52)
    }
}

/**
 * Keeps only the digit characters and encodes each as a 4-bit BCD nibble, so "12" gives "00010010"
 * left-padded to 76 characters (room for 19 digits). More digits give a longer string, and an
 * exception gives an empty string.
 */
internal fun String.toBinary76(): String {
    return try {
        val input = this.filter { it.isDigit() }
        var result = ""
        for (char in input.reversed()) {
            result = Character.getNumericValue(char).toPaddedBinary(4) + result
        }
        if (result.length < 76) {
            val zeros = "0".repeat(76 - result.length)
            "$zeros$result"
        } else {
            result
        }
    } catch (e: Exception) {
        logException(e)
        ""
    }
}

/**
 * A null receiver makes the !! throw, which is caught, logged and turned into an empty array, the
 * same result as an empty string.
 */
internal fun String?.toUtf8Bytes(): ByteArray {
    return try {
        if (this!!.isEmpty()) return ByteArray(0)
        val utf8Charset = Charset.forName("UTF-8")
        this.toByteArray(utf8Charset)
    } catch (e: Exception) {
        logException(e)
        ByteArray(0)
    }
}

/**
 * Parses hex through BigInteger, but toLong keeps only the low 64 bits, so more than 16 hex digits
 * can wrap; empty or invalid hex is logged and gives "".
 */
internal fun String.hexToDecimalString(): String {
    return try {
        val decimalValue = BigInteger(this, 16).toLong()
        decimalValue.toString()
    } catch (e: Exception) {
        logException(e)
        ""
    }
}

/**
 * Writes each character code as at least 8 binary digits: "A" (65) gives "01000001". padStart
 * never shortens, so codes above 255 take more than 8 characters.
 */
internal fun String.stringToBinaryBits(): String {
    val binary = StringBuilder()
    for (char in this) {
        val binaryString = Integer.toString(char.toInt(), 2)
        binary.append(binaryString.padStart(8, '0'))
    }
    return binary.toString()
}

/**
 * Splits the bits into 8-character chunks, keeping a shorter last chunk, and turns each into two
 * hex digits: "0000101011111111" gives "0AFF".
 */
internal fun String.binaryToHex(): String {
    var result = ""
    val values = this.windowed(8, 8, true)
    for (value in values) {
        result += value.toHexPadded(2)
    }
    return result
}

/**
 * Empty input or any parse failure gives the epoch (Date(0)) instead of throwing.
 */
internal fun String.parseDateSafe(): Date {
    return try {
        if (this.isEmpty()) {
            Date(0L)
        } else {
            // Each parse in this file locks the same class object, so calls to the shared parser
            // never overlap.
            synchronized(DateParser::class.java) {
                DateParser.parser.parse(this)
            }
        }
    } catch (e: Exception) {
        logException(e)
        Date(0L)
    }
}

/**
 * Counts whole calendar days from 1 January 1997 in Paris to the parsed date and writes the count
 * as binary left-padded to 14 bits; a date ten days later gives "00000000001010". Empty input
 * skips parsing and gives 14 zeros.
 */
@SuppressLint("SimpleDateFormat")
internal fun String.daysSince1997Binary(): String {
    return try {
        if (this.isEmpty()) return ZERO.toPaddedBinary(14)

        val from: Date
        synchronized(DateParser::class.java) {
            from = DateParser.parser.parse(this)
        }

        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val fromCal = Calendar.getInstance().apply { time = from }
        sdf.timeZone = TimeZone.getTimeZone("Europe/Paris")
        // If parse returns null, the current time is used as the reference instead.
        val c = sdf.parse("01/01/1997 00:00:00") ?: Date()

        // Setting the zone before reading the fields makes this the Paris calendar day of the
        // reference instant.
        val date2LocalDate = Calendar.getInstance().let {
            it.time = c
            it.timeZone = TimeZone.getTimeZone("Europe/Paris")
            LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        // fromCal only supplies the default zone of Calendar.getInstance, so the parsed instant is
        // read as a calendar day in the device's zone.
        val from2LocalDate = Calendar.getInstance().let {
            it.time = from
            it.timeZone = fromCal.timeZone
            LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        // Negative for dates before the reference; 14 bits reach 16383, and larger or negative
        // counts come out wider than 14 characters because toPaddedBinary never truncates.
        val diff = ChronoUnit.DAYS.between(date2LocalDate, from2LocalDate)
        "NUMBER OF DAYS $diff".logDebug()
        diff.toInt().toPaddedBinary(14)
    } catch (e: Exception) {
        // Any failure, including an unparsable date, gives 14 zeros without logging.
        ZERO.toPaddedBinary(14)
    }
}

/**
 * Finds the same day count as daysSince1997Binary but passes it to DateReverseEncoder for the
 * result. Empty input has no special case here; any exception gives 14 zeros without logging.
 */
internal fun String.daysSince1997Text(): String {
    return try {
        val from: Date
        synchronized(DateParser::class.java) {
            from = DateParser.parser.parse(this)
        }

        "PARSED DATE ${from.formatIsoGmt()}".logDebug()

        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm:ss")
        val fromCal = Calendar.getInstance().apply { time = from }
        sdf.timeZone = TimeZone.getTimeZone("Europe/Paris")
        val c = sdf.parse("01/01/1997 00:00:00") ?: Date()

        "DATE TO COMPARE ${c.formatIsoGmt()}".logDebug()

        val date2LocalDate = Calendar.getInstance().let {
            it.time = c
            it.timeZone = TimeZone.getTimeZone("Europe/Paris")
            LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        "DATE TO COMPARE CONVERTED ${date2LocalDate}".logDebug()

        val from2LocalDate = Calendar.getInstance().let {
            it.time = from
            it.timeZone = fromCal.timeZone
            LocalDate.of(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        "PARSED DATE CONVERTED $from2LocalDate".logDebug()

        val diff = ChronoUnit.DAYS.between(date2LocalDate, from2LocalDate)
        "NOMBRE DE JOUR TROUV\u00c9 $diff".logDebug()
        DateReverseEncoder.encodeReverse(DateReverse(diff.toInt()))
    } catch (e: Exception) {
        ZERO.toPaddedBinary(14)
    }
}

/**
 * Empty input or a parse failure, which is logged, returns the caller's default date.
 */
internal fun String.parseDateOrDefault(defaultDateToUse: Date): Date {
    return try {
        if (this.isEmpty()) {
            defaultDateToUse
        } else {
            synchronized(DateParser::class.java) {
                DateParser.parser.parse(this)
            }
        }
    } catch (e: Exception) {
        logException(e)
        defaultDateToUse
    }
}

internal fun String.parseDateOrEpoch(): Date {
    return this.parseDateOrDefault(Date(0L))
}

/**
 * Same locked parse with no catch, so any exception from the parser reaches the caller.
 */
internal fun String.parseDateOrThrow(): Date {
    synchronized(DateParser::class.java) {
        return DateParser.parser.parse(this)
    }
}

// Intentionally empty: debug messages are discarded
internal fun String.logDebug() {
}

/**
 * Delegates to logDebug, so values passed here are discarded too.
 */
internal fun String.logValue() = logDebug()

/** Debug log of the library: discarded, like logDebug. */
internal object Logger {
    @JvmStatic fun log(message: String) = message.logDebug()
}

/** The names under which the rest of the library calls the helpers of this file. */
object DataConverter {
    @JvmStatic fun logDebug(message: String) = message.logDebug()
    @JvmStatic fun parseDateOrDefault(s: String, defaultDateToUse: Date): Date = s.parseDateOrDefault(defaultDateToUse)
    @JvmStatic fun parseDateSafe(s: String): Date = s.parseDateSafe()
    @JvmStatic fun parseDateOrThrow(s: String): Date = s.parseDateOrThrow()
    @JvmStatic fun binaryToHex(s: String): String = s.binaryToHex()
    @JvmStatic fun leftPadZeros(s: String, width: Int): String = s.leftPadZeros(width)
    /**
     * Published under a different name; it returns the 14-bit binary day count of
     * daysSince1997Binary.
     */
    @JvmStatic fun daysSince1997Code(s: String): String = s.daysSince1997Binary()
    @JvmStatic fun daysSince1997Text(s: String): String = s.daysSince1997Text()
    /**
     * The width argument comes before the string here, unlike the other wrappers.
     */
    @JvmStatic fun toHexPadded(width: Int, s: String): String = s.toHexPadded(width)
    @JvmStatic fun stringToBinaryBits(s: String): String = s.stringToBinaryBits()
    @JvmStatic fun hexToDecimalString(s: String): String = s.hexToDecimalString()
    @JvmStatic fun decimalToBinary52(s: String): String = s.decimalToBinary52()
}
