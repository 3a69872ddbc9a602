/*
 * Decides whether a server data request may go out by computing three end instants in epoch
 * seconds: the time slot end decoded from its id, the server data end counted from now, and the
 * travel end counted from the first event. The object holds no state, so each call depends only on
 * its arguments and the clock. Any outcome other than a strict pass on both comparisons ends in
 * false, including a thrown exception.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.Gson
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.StringPadder

object StibParamValidator {

    /**
     * Checks whether the validity parameters may be sent to the server.
     * @return 'true' if both the time slot and the server data outlast the travel validity, otherwise 'false'.
     */
    @JvmStatic
    fun isValidToSend(
        eventDataFirstDateStamp: String,
        eventDataFirstTimeStamp: String,
        travelDuration: Int?,
        timeSlotId: Long?,
        timeSlotValidity: Int?,
        serverDataValidity: Int?,
    ): Boolean {
        // Any exception inside, for example from decoding the slot id or parsing the event date,
        // is logged and turns into a false result.
        try{
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, we will get last stib secrets")

            // Without a slot id no slot start can be decoded, so the check fails at once.
            timeSlotId?: return false

            // Convert to a zero-padded binary string
            val binaryString = StringPadder.padWithPattern(
                java.lang.Long.toBinaryString(timeSlotId),
                "0"
            )

            // The leading 32 characters of the padded binary form hold the slot start. A null
            // padding result gives an empty string, which fails to parse. A string shorter than 32
            // characters makes substring throw. Both cases end in false.
            val first32 = binaryString?.substring(0, 32) ?: ""
            // Parse as a number of hours
            val timeSlotValidityStartInHoursSinceEpoch = first32.toLong(2)
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, timeSlotValidityStartInHoursSinceEpoch is ${timeSlotValidityStartInHoursSinceEpoch}}")

            // Convert hours to seconds (1 hour = 3600 sec)
            val timeSlotValidityStartInSecondsSinceEpoch = timeSlotValidityStartInHoursSinceEpoch * 3600L
            // For example, a leading value of 480000 hours gives 1,728,000,000 seconds since the
            // epoch.
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, timeSlotValidityStartInSecondsSinceEpoch is ${timeSlotValidityStartInSecondsSinceEpoch}}")

            // Add the validity period in seconds
            val timeSlotEndValidityTimestamp = timeSlotValidityStartInSecondsSinceEpoch + (timeSlotValidity ?: 0)
            // The slot validity is added as seconds; a null validity adds nothing, so the slot
            // then ends at its start.
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, timeSlotEndValidityTimestamp is ${timeSlotEndValidityTimestamp}}")

            // Milliseconds from the system clock, divided by 1000 below to match the other
            // seconds-based values.
            val timeNow = System.currentTimeMillis()

            // Server data counts as valid from now, so a validity of 3600 lasts until one hour
            // after this call.
            val serverDataEndValidityTimestamp = (timeNow/1000) + (serverDataValidity ?: 0)
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, serverDataEndValidityTimestamp is ${serverDataEndValidityTimestamp}}")

            // Take from the first ticket and calculate the end of validity
            val eventDataFirstDateTime = DataConverter.parseDateSafe("$eventDataFirstDateStamp $eventDataFirstTimeStamp")
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, eventDataFirstDateTime is ${Gson().toJson(eventDataFirstDateTime)}")
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, travelDuration is $travelDuration")
            // Travel ends travelDuration minutes after the first event plus a 10-second margin.
            // For example, 90 minutes gives first event + 5400 + 10 = 5410 seconds, and a null
            // duration leaves only the margin.
            val travelEndValidityTimestamp = ((eventDataFirstDateTime.time/1000) + (((travelDuration ?: 0)) * 60) + 10)
            DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, travelEndValidityTimestamp is ${travelEndValidityTimestamp}}")
            // if both parameters still not expired - return true
            if (
                (timeSlotEndValidityTimestamp > travelEndValidityTimestamp)
                && (serverDataEndValidityTimestamp > travelEndValidityTimestamp)
            ) {
                // Both comparisons are strict, so an end exactly equal to the travel end fails.
                DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, ${(timeSlotEndValidityTimestamp > travelEndValidityTimestamp)} AND ${(serverDataEndValidityTimestamp > travelEndValidityTimestamp)}")
                return true
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }

        // Reached after a failed comparison or a caught exception.
        DataConverter.logDebug("WE ARE IN FUNCTION getParamIsValidToSendToServerForGetStibValidationServerDataRequest, return default false")
        return false
    }
}
