/*
 * Left-pads strings to 64 characters, either with one repeated character or with a repeating
 * pattern. The two functions call each other only on opposite sides of the 8192 padding limit, so
 * the calls cannot loop. Null input gives null, and strings of 64 or more characters are returned
 * unchanged.
 */
package eu.zensarel.ticketingandroidlibrary.time

import android.text.TextUtils

import java.util.Arrays

/**
 * Builds the padding as one filled char array and puts it before the input.
 */
internal fun String?.padWithChar(c: Char): String? {
    return try {
        val targetLength = 64
        val input = this ?: return null
        val paddingNeeded = targetLength - input.length

        if (paddingNeeded <= 0) return input

        if (paddingNeeded > 8192) {
            return input.padWithPattern(c.toString())
        } else {
            val padding = if (paddingNeeded > 0) {
                try {
                    val chars = CharArray(paddingNeeded)
                    Arrays.fill(chars, c)
                    String(chars)
                } catch (e: Exception) {
                    logException(e)
                    ""
                }
            } else {
                ""
            }
            return padding + input
        }
    } catch (e: Exception) {
        logException(e)
        null
    }
}

/**
 * An empty pattern becomes a single space, and a one-character pattern is handed to padWithChar.
 */
internal fun String?.padWithPattern(padStrFunctionArgument: String): String? {
    return try {
        val input = this ?: return null
        var pattern = padStrFunctionArgument
        if (TextUtils.isEmpty(pattern)) pattern = " "

        val patternLength = pattern.length
        val targetLength = 64
        val paddingNeeded = targetLength - input.length

        if (paddingNeeded <= 0) return input

        if (patternLength == 1 && paddingNeeded <= 8192) {
            return input.padWithChar(pattern[0])
        }

        if (paddingNeeded == patternLength) {
            return pattern + input
        }

        // If the pattern is longer than the padding needed, only its start is used: a 62-character
        // input with "xyz" gets "xy".
        if (paddingNeeded < patternLength) {
            return pattern.substring(0, paddingNeeded) + input
        }

        // Repeats the pattern cyclically: a 3-character input with "ab" gets 61 characters
        // "abab…a" in front.
        val result = CharArray(paddingNeeded)
        val patternChars = pattern.toCharArray()
        for (i in 0 until paddingNeeded) {
            result[i] = patternChars[i % patternLength]
        }

        String(result) + input
    } catch (e: Exception) {
        logException(e)
        null
    }
}

/** The name under which the rest of the library calls the helpers of this file. */
object StringPadder {
    @JvmStatic fun padWithChar(s: String?, c: Char): String? = s.padWithChar(c)
    @JvmStatic fun padWithPattern(s: String?, pattern: String): String? = s.padWithPattern(pattern)
}
