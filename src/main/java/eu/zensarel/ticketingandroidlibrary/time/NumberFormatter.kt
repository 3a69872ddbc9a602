/*
 * Formats Ints as zero-padded decimal, fixed-width BCD and zero-padded binary strings; toBcdBinary
 * builds on toPaddedBinary. The NumberFormatter object republishes these as @JvmStatic methods and
 * gives zeroPadDecimal a second name.
 */
package eu.zensarel.ticketingandroidlibrary.time

/**
 * Pads with leading zeros up to width; a minus sign counts toward the length, and longer numbers
 * are kept whole.
 */
internal fun Int.zeroPadDecimal(width: Int): String {
    val str = this.toString()
    return if (str.length >= width) str else "${"0".repeat(width - str.length)}$str"
}

/**
 * Encodes each decimal digit as 4 bits, then pads or keeps the rightmost width bits: 25 with width
 * 12 gives "000000100101", and with width 4 gives "0101". Exceptions give "" without logging.
 */
internal fun Int.toBcdBinary(width: Int): String {
    return try {
        val s = StringBuilder()
        for (char in this.toString().reversed()) {
            s.insert(0, Character.getNumericValue(char).toPaddedBinary(4))
        }
        var result = s.toString()
        if (result.length < width) {
            result = "0".repeat(width - result.length) + result
        } else if (result.length > width) {
            val start = result.length - width
            val end = start + width
            result = result.substring(start, end)
        }
        result
    } catch (e: Exception) {
        ""
    }
}

/**
 * Integer.toBinaryString gives two's complement for negatives (32 characters), and results longer
 * than width are never truncated: 5 with width 4 gives "0101".
 */
internal fun Int.toPaddedBinary(width: Int): String {
    return try {
        var binary = Integer.toBinaryString(this)
        if (binary.length < width) {
            val zeros = "0".repeat(width - binary.length)
            binary = "$zeros$binary"
        }
        binary
    } catch (e: Exception) {
        logException(e)
        "0".repeat(width)
    }
}

/** The names under which the rest of the library calls the helpers of this file. */
object NumberFormatter {
    @JvmStatic fun toPaddedBinary(i: Int, width: Int): String = i.toPaddedBinary(width)
    @JvmStatic fun zeroPadDecimal(i: Int, width: Int): String = i.zeroPadDecimal(width)
    @JvmStatic fun toBcdBinary(i: Int, width: Int): String = i.toBcdBinary(width)
    @JvmStatic fun toFixedWidth(i: Int, width: Int): String = i.zeroPadDecimal(width)
}
