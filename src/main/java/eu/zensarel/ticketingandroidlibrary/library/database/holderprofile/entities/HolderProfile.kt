/*
 * Holds a holder profile and encodes it as a bit string. The string is a fixed 011 prefix, then
 * the profile number as a 6-bit identifier, then the expiration date code (14 zeros when no date
 * is set), then 9 trailing zeros.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities

import androidx.annotation.Keep

import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter as o

import eu.zensarel.ticketingandroidlibrary.time.DataConverter

import textutils.StringRepeater as StringUtils

import operators.TransportOperator

import logging.ExceptionLogger

@Keep
class HolderProfile(
    var holderProfileNumber: String = "",

    var holderProfileExpirationDate: String = "",

    var envId: Int = 0,
) {

    fun toBinaryString(): String {
        val dateToBinary
                =
            if (holderProfileExpirationDate.isEmpty())
                StringUtils.repeat(14, "0")
            else
                DataConverter.daysSince1997Code(holderProfileExpirationDate)
        // The hexadecimal profile number selects the transport operator range
        val hexa = holderProfileNumber
        // The number is read as hex, so an empty or non-hex value throws NumberFormatException out
        // of this method. Example: "0A" is 10, which falls in 5 until 14 and gives SNCB_NMBS; 0
        // and any value of 64 or more give UNDEFINED.
        val transportOperator = when (Integer.parseInt(hexa, 16)) {
            in 1 until 5 -> TransportOperator.STIB_MVIB
            in 5 until 14 -> TransportOperator.SNCB_NMBS
            in 14 until 23 -> TransportOperator.DeLijn
            in 23 until 32 -> TransportOperator.TEC_SRWT
            in 32 until 37 -> TransportOperator.STIB_MIVB
            in 37 until 40 -> TransportOperator.RFU
            in 40 until 64 -> TransportOperator.INTEROPERABLE
            else -> TransportOperator.UNDEFINED
        }
        transportOperator.code = Integer.parseInt(hexa, 16)
        val identifier = try {
            o.toPaddedBinary(transportOperator.code, 6)
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
            // If the identifier can't be formatted, six zeros keep the later fields at their usual
            // offsets.
            StringUtils.repeat(6, "0")
        }
        // Fixed prefix, 6-bit identifier, expiration date and zero padding
        return "011${identifier}${dateToBinary}" + StringUtils.repeat(9, "0")
    }
}
