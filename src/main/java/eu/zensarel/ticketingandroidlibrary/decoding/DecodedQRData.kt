/*
 * Holds one ticketing QR payload and turns a 113-character fixed-width string into typed fields.
 * Constructing the object only stores the raw text and placeholder values. Callers must then call
 * decode, which overwrites the fields in place and returns the same instance, or returns null when
 * the length is wrong or any slice fails to parse. Three of the fields are private and are read
 * through getters, so only decode changes them.
 */
package eu.zensarel.ticketingandroidlibrary.decoding

import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Fields set by decode hold their placeholder defaults until it runs successfully; decode never
 * touches messageLength.
 */
data class DecodedQRData(
    val qrData: String,
    private var dateAndHour: Date = Date(),
    var networkId: Int = 0,
    var protocolVersion: Int = 0,
    val messageLength: Int = 65,
    var messageType: Int = 0x65,
    var languageCode: Int = 0,
    var pfeStateIsLocalised: Boolean = false,
    var validationState: Boolean = false,
    var consultationAvailable: Boolean = false,
    var communicateGround: Boolean = false,
    var darkMode: Boolean = false,
    var vehicleId: Int = 0,
    var serviceAvailable: Boolean = false,
    var providerNumber: Int = 0,
    var agentSerialNumber: String = "",
    var agentExploitNumber: Int = 0,
    var agentMatriculeNumber: Int = 0,
    var commercialTrip: Boolean = false,
    private var commercialId: String = "",
    var numberNetworkLine: Int = 0,
    var numberLine: Int = 0,
    var serviceTypeLine: Int = 0,
    var idTrip: Int = 0,
    var direction: Int = 0,
    var physicalStop: String = "",
    private var zoneNumber: String = "",
    var nextPhysicalStop: Int = 0,
    var nextZoneNumber: Int = 0,
    var freePeriod: Boolean = false
) {

    /**
     * Returns the parsed timestamp, or the creation time of the object if decode has not run or
     * the parse produced null.
     */
    fun getDateAndHour(): Date {
        return dateAndHour
    }

    fun getCommercialId(): String {
        return commercialId
    }

    fun getZoneNumber(): String {
        return zoneNumber
    }

    // The payload is a fixed-width record: every field sits at a fixed character offset.
    fun decode(): DecodedQRData? {
        try {
            // Any other length, such as 112 or 114 characters, is rejected before any field is
            // assigned, so the instance keeps its defaults.
            if (qrData.length != 113) return null
            // The pattern reads exactly the 12 characters of slice 0 to 12, with seconds as the
            // finest unit.
            val simpleDateFormat = SimpleDateFormat(
                "yyMMddHHmmss",
                Locale.getDefault()
            )
            // The digits are read as wall-clock time in the Paris zone, so the resulting Date is
            // the same instant whatever the device zone is.
            val myTimeZone: TimeZone = TimeZone.getTimeZone("Europe/Paris")
            simpleDateFormat.setTimeZone(myTimeZone)
            // A malformed timestamp makes parse throw ParseException, which the catch turns into a
            // null result.
            this.dateAndHour = simpleDateFormat.parse(qrData.substring(0, 12)) ?: Date()
            // Numeric slices go through toInt, which drops leading zeros; for example, a vehicleId
            // slice of 00001234 becomes 1234. A non-digit character throws NumberFormatException
            // and aborts the decode.
            networkId = qrData.substring(12, 14).toInt()
            protocolVersion = qrData.substring(14, 15).toInt()
            messageType = qrData.substring(15, 18).toInt()
            languageCode = qrData.substring(18, 19).toInt()
            // This flag and the others compared with == 1 are true only for the digit 1.
            pfeStateIsLocalised = qrData.substring(19, 20).toInt() == 1
            // This flag and consultationAvailable are true for any digit other than 1, so 0 gives
            // true.
            validationState = qrData.substring(20, 21).toInt() != 1
            consultationAvailable = qrData.substring(21, 22).toInt() != 1
            communicateGround = qrData.substring(22, 23).toInt() == 1
            darkMode = qrData.substring(23, 24).toInt() == 1
            vehicleId = qrData.substring(24, 32).toInt()
            serviceAvailable = qrData.substring(32, 33).toInt() == 1
            providerNumber = qrData.substring(33, 36).toInt()
            // Text slices stay strings, so their leading zeros and non-digit characters are kept;
            // this one spans characters 36 to 52.
            agentSerialNumber = qrData.substring(36, 52)
            agentExploitNumber = qrData.substring(52, 55).toInt()
            agentMatriculeNumber = qrData.substring(55, 63).toInt()
            commercialTrip = qrData.substring(63, 64).toInt() == 1
            commercialId = qrData.substring(64, 74)
            numberNetworkLine = qrData.substring(74, 77).toInt()
            numberLine = qrData.substring(77, 82).toInt()
            serviceTypeLine = qrData.substring(82, 85).toInt()
            idTrip = qrData.substring(85, 91).toInt()
            direction = qrData.substring(91, 92).toInt()
            physicalStop = qrData.substring(92, 97)
            zoneNumber = qrData.substring(97, 102)
            nextPhysicalStop = qrData.substring(102, 107).toInt()
            nextZoneNumber = qrData.substring(107, 112).toInt()
            freePeriod = qrData.substring(112, 113).toInt() == 1
            // All fields were updated in place, so the caller receives this same object.
            return this
        } catch (e: Exception) {
            // A failure partway through leaves the fields assigned before the failing slice with
            // their new values, even though null is returned.
            ErrorUtils.logException(e)
            return null
        }
    }

    /**
     * Lists every constructor property, the private ones included, in declaration order.
     */
    override fun toString(): String {
        return "DecodedQRData(QRData=$qrData, dateAndHour=$dateAndHour, networkId=$networkId, protocolVersion=$protocolVersion, messageLength=$messageLength, messageType=$messageType, languageCode=$languageCode, pfeStateIsLocalised=$pfeStateIsLocalised, validationState=$validationState, consultationAvailable=$consultationAvailable, communicateGround=$communicateGround, darkMode=$darkMode, vehicleId=$vehicleId, serviceAvailable=$serviceAvailable, providerNumber=$providerNumber, agentSerialNumber=$agentSerialNumber, agentExploitNumber=$agentExploitNumber, agentMatriculeNumber=$agentMatriculeNumber, commercialTrip=$commercialTrip, commercialId=$commercialId, numberNetworkLine=$numberNetworkLine, numberLine=$numberLine, serviceTypeLine=$serviceTypeLine, IdTrip=$idTrip, direction=$direction, physicalStop=$physicalStop, zoneNumber=$zoneNumber, nextPhysicalStop=$nextPhysicalStop, nextZoneNumber=$nextZoneNumber, freePeriod=$freePeriod)"
    }


}
