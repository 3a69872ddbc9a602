/*
 * Holds one validation event as a Gson-mapped object and turns it into a compact hex validation
 * code. buildValidationCode joins fixed-width binary fields, then a bitmap of presence flags
 * followed only by the flagged optional fields, then a second bitmap with its fields, and finally
 * converts the bit string to hex. Each network's bar codes and the validation history are kept as
 * JSON strings. Each getter parses its string with a new Gson on every call, and each setter
 * replaces the whole string. All methods log exceptions through ErrorUtils and return an empty
 * value instead of throwing.
 */
package eu.zensarel.ticketingandroidlibrary.events

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.DelijnBarCode
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.SncbBarCode
import eu.zensarel.ticketingandroidlibrary.validation5.ValidationHistory
import eu.zensarel.ticketingandroidlibrary.stibvalidation.BarCodeDataEntity
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter

class ValidationEvent(
    @Expose
    @SerializedName("event-id")
    var eventId: Int = 0,
    var linkedTransportId: Int = 0,
    var eventDataLinkedTransportAid: String = "",
    @Expose
    @SerializedName("event-contract-pointer")
    var contractPointer: Int = 0,
    @Expose
    @SerializedName("event-version-number")
    var versionNumber: Int = 0,
    @Expose
    @SerializedName("event-date-stamp")
    var eventDateStamp: String = "",
    @Expose
    @SerializedName("event-time-stamp")
    var eventTimeStamp: String = "",
    @Expose
    @SerializedName("event-network-id")
    var networkId: Int = -1,
    @Expose
    @SerializedName("event-service-provider")
    var serviceProvider: Int = 0,
    @Expose
    @SerializedName("event-code")
    var eventCode: Int = 0,
    @Expose
    @SerializedName("event-total-journeys")
    var totalJourneys: Int = 0,
    @Expose
    @SerializedName("event-location-id")
    var eventLocationId: String = "0",
    @Expose
    @SerializedName("event-route-number")
    var eventRouteNumber: String = "0",
    @Expose
    @SerializedName("event-journey-run")
    var eventJourneyRun: String = "0",
    @Expose
    @SerializedName("event-device-id")
    var eventDeviceId: String = "0",
    @Expose
    @SerializedName("event-destination")
    var eventDestination: String = "",
    @Expose
    @SerializedName("event-interchange-passengers")
    var interchangePassengers: Int? = null,
    @Expose
    @SerializedName("event-price-amount")
    var priceAmount: Int? = null,
    @Expose
    @SerializedName("event-data-first-date-stamp")
    var eventDataFirstDateStamp: String = "",
    @Expose
    @SerializedName("event-data-first-time-stamp")
    var eventDataFirstTimeStamp: String = "",
    @Expose
    @SerializedName("event-data-first-location")
    var eventDataFirstLocation: String = "",
    @Expose
    @SerializedName("event-type-transport")
    var eventTypeTransport: String = "",
    @Expose
    @SerializedName("event-type-circumstance")
    var typeCircumstance: Int = 0,
    @Expose
    @SerializedName("contract-provider")
    var contractProvider: String = "",
    @Expose
    @SerializedName("qr-code-data")
    var codeQRData: String = "",
    @Expose
    @SerializedName("tariff-id")
    var tariffId: String = "",
    @SerializedName("inspectionElements")
    var inspectionElements: Map<String, String> = mapOf(),
    @SerializedName("stibInspectionElements")
    var stibInspectionElements: String? = null,
    @SerializedName("sncbInspectionElements")
    var sncbInspectionElements: String? = null,
    @SerializedName("delijnInspectionElements")
    var delijnInspectionElements: String? = null,
    @SerializedName("validationDataHistory")
    var validationDataHistory: String? = null,
    var auxiliaryValue: Int? = null
) {


    // Encodes the event as a bit string (only the digits are kept) and returns it as hex.
    fun buildValidationCode(): String {
        try {
            var code = ""
            // Each field's position depends on every width and field before it, so changing a
            // width or the order shifts all later fields.
            code += NumberFormatter.toBcdBinary(versionNumber, 6)
            code += DataConverter.daysSince1997Code(eventDateStamp)
            DataConverter.logDebug("EVENT TIME STAMP TO HOUR DATE ${DataConverter.parseDateOrThrow(eventTimeStamp)}")
            // An empty time stamp still takes a field, toPaddedBinary(0, 11), instead of being
            // dropped, so later fields do not shift.
            code +=
                if (eventTimeStamp.isNotEmpty()) DateFormatter.minutesSinceMidnightBinary(
                    DataConverter.parseDateOrThrow(eventTimeStamp)
                )
                else NumberFormatter.toPaddedBinary(0, 11)
            code += "0"
            code += NumberFormatter.toPaddedBinary(networkId, 7)
            code += NumberFormatter.toPaddedBinary(serviceProvider, 5)
            code += NumberFormatter.toPaddedBinary(eventCode, 8)
            code += NumberFormatter.toPaddedBinary(totalJourneys, 5)
            code += NumberFormatter.toPaddedBinary(contractPointer, 5)
            // Presence bitmap, in order: device id, a fixed 0, journey run, route number, location
            // id. The four string fields default to "0", which is not empty, so a default event
            // sets all four flags and gives 10111.
            code += if (eventDeviceId.isNotEmpty()) "1" else "0"
            code += "0"
            code += if (eventJourneyRun.isNotEmpty()) "1" else "0"
            code += if (eventRouteNumber.isNotEmpty()) "1" else "0"
            code += if (eventLocationId.isNotEmpty()) "1" else "0"
            // The flagged fields follow in the reverse of the bitmap order: location, route,
            // journey run, then device id. Location and route go through toInt, so a non-numeric
            // value such as "A1" throws and the whole method returns an empty string.
            if (eventLocationId.isNotEmpty()) code += NumberFormatter.toPaddedBinary(
                eventLocationId.toInt(),
                16
            )
            if (eventRouteNumber.isNotEmpty()) code += NumberFormatter.toPaddedBinary(
                eventRouteNumber.toInt(),
                16
            )
            if (eventJourneyRun.isNotEmpty()) code += DataConverter.stringToBinaryBits(eventJourneyRun)
            if (eventDeviceId.isNotEmpty()) code += DataConverter.stringToBinaryBits(eventDeviceId)
            // Second bitmap, in order: a fixed 0, first date, price, interchange passengers,
            // destination, a fixed 0. Price, interchange and destination are flagged only when
            // non-zero, so null and 0 are both left out. A destination that does not parse as an
            // Int, such as "A", is also left out.
            code += "0"
            code += if (eventDataFirstDateStamp.isNotEmpty()) "1" else "0"
            code += if (priceAmount != null && priceAmount != 0) "1" else "0"
            code += if (interchangePassengers ?: 0 != 0) "1" else "0"
            code += if (eventDestination.toIntOrNull() != null && eventDestination.toIntOrNull() != 0) "1" else "0"
            code += "0"
            // These fields are also written in reverse flag order: destination, interchange,
            // price, then first date.
            if (eventDestination.toIntOrNull() != null && eventDestination.toIntOrNull() != 0)
                code += NumberFormatter.toPaddedBinary(eventDestination.toInt(), 16)
            if (interchangePassengers ?: 0 != 0)
                code += NumberFormatter.toPaddedBinary(
                    interchangePassengers ?: 0,
                    8
                )
            if (priceAmount != null && priceAmount != 0) {
                code += NumberFormatter.toPaddedBinary(
                    priceAmount ?: 0,
                    8
                )
            }

            if (eventDataFirstDateStamp.isNotEmpty()) code += DataConverter.daysSince1997Code(
                eventDataFirstDateStamp
            )
            // Written whenever non-empty, with no flag bit of its own, the same way as the event
            // time stamp above.
            if (eventDataFirstTimeStamp.isNotEmpty()) code += DateFormatter.minutesSinceMidnightBinary(
                DataConverter.parseDateOrThrow(eventDataFirstTimeStamp)
            )

            // The first location has no flag bit either. It is skipped when empty or equal to the
            // text "null", and any other non-numeric value throws in toInt.
            if (eventDataFirstLocation != "null" && eventDataFirstLocation.isNotEmpty()) code +=
                NumberFormatter.toPaddedBinary(
                    eventDataFirstLocation.toInt(),
                    16
                )

            // Only digit characters are kept, so any non-digit character returned by the helpers
            // above never reaches binaryToHex.
            val sb = StringBuilder()
            for (c in code) {
                if (c.isDigit()) {
                    sb.append(c)
                }
            }
            return DataConverter.binaryToHex(sb.toString())
        } catch (e: Exception) {
            // Any failure, such as a bad date or a non-numeric field, gives an empty code rather
            // than a partial one.
            ErrorUtils.logException(e)
            return ""

        }

    }

    // Blank strings, empty strings and "0" count as no destination. buildValidationCode instead
    // needs a non-zero Int: "A" counts here but is not encoded, and "00" counts here while
    // buildValidationCode reads it as 0 and leaves it out.
    fun hasDestination() =
        eventDestination.isNotEmpty() && !eventDestination.isBlank() && eventDestination != "0"


    // Same rule for the first location. buildValidationCode still writes a first location of "0",
    // since it skips only empty values and "null".
    fun hasDataFirstLocation() =
        eventDataFirstLocation.isNotEmpty() && !eventDataFirstLocation.isBlank() && eventDataFirstLocation != "0"




    // A null or empty history string gives a new empty list. Malformed JSON is logged and also
    // gives an empty list, so callers cannot tell the two apart. The list returned is newly built,
    // so changes to it are stored only by passing it to setValidationHistory.
    fun getValidationHistoryEntries(): ArrayList<ValidationHistory> {
        try {
            if (this.validationDataHistory != null && this.validationDataHistory?.isNotEmpty() == true) {
                val items: Array<ValidationHistory> =
                    Gson().fromJson(this.validationDataHistory, Array<ValidationHistory>::class.java)
                val entries = ArrayList<ValidationHistory>()
                entries.addAll(items)
                return entries
            } else {
                return ArrayList<ValidationHistory>()
            }

        } catch (e: Exception) {
            ErrorUtils.logException(e)
            return ArrayList<ValidationHistory>()
        }

    }

    // Replaces the stored JSON with the whole list. To add one entry, read with
    // getValidationHistoryEntries, append, then write the list back.
    fun setValidationHistory(validationDataHistory: ArrayList<ValidationHistory>) {
        try {
            this.validationDataHistory = Gson().toJson(validationDataHistory)
        } catch (e: Exception) {
            ErrorUtils.logException(e)

        }

    }

    fun getStibBarCodes(): ArrayList<BarCodeDataEntity> {
        try {
            if (this.stibInspectionElements != null && this.stibInspectionElements?.isNotEmpty() == true) {

                val items = Gson().fromJson(
                    this.stibInspectionElements,
                    Array<BarCodeDataEntity>::class.java
                )
                val entries: ArrayList<BarCodeDataEntity> = arrayListOf()
                entries.addAll(items)
                // Only the STIB list is sorted, with BarCodeDataComparator. The De Lijn and SNCB
                // getters return items in stored order.
                return ArrayList(entries.sortedWith(BarCodeDataComparator()))
            } else {
                return ArrayList<BarCodeDataEntity>()
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            return ArrayList<BarCodeDataEntity>()
        }

    }

    // Null, empty or unparsable JSON gives an empty list, which isValidationMissing treats as
    // having no bar codes.
    fun getDelijnBarCodes(): ArrayList<DelijnBarCode> {
        try {
            if (this.delijnInspectionElements != null && this.delijnInspectionElements?.isNotEmpty() == true) {

                val items = Gson().fromJson(
                    this.delijnInspectionElements,
                    Array<DelijnBarCode>::class.java
                )
                val entries: ArrayList<DelijnBarCode> = arrayListOf()
                entries.addAll(items)
                return entries
            } else {
                return ArrayList<DelijnBarCode>()
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            return ArrayList<DelijnBarCode>()
        }

    }

    // Each bar code setter serializes the full list and replaces any previous value. An empty list
    // is stored as "[]", which the matching getter reads back as an empty list.
    fun setDelijnBarCodes(barCodeDataEntities: ArrayList<DelijnBarCode>) {
        try {
            this.delijnInspectionElements = Gson().toJson(barCodeDataEntities)
        } catch (e: Exception) {
            ErrorUtils.logException(e)

        }

    }

    fun setSncbBarCodes(barCodeDataEntities: ArrayList<SncbBarCode>) {
        try {
            this.sncbInspectionElements = Gson().toJson(barCodeDataEntities)
        } catch (e: Exception) {
            ErrorUtils.logException(e)

        }

    }

    fun setStibBarCodes(barCodeDataEntities: ArrayList<BarCodeDataEntity>) {
        try {
            this.stibInspectionElements = Gson().toJson(barCodeDataEntities)
        } catch (e: Exception) {
            ErrorUtils.logException(e)

        }

    }

    // An SNCB list that parses but is empty makes isValidationMissing report network 1 as missing.
    fun getSncbBarCodes(): ArrayList<SncbBarCode> {
        try {
            if (this.sncbInspectionElements != null && this.sncbInspectionElements?.isNotEmpty() == true) {

                val items = Gson().fromJson(
                    this.sncbInspectionElements,
                    Array<SncbBarCode>::class.java
                )
                val entries: ArrayList<SncbBarCode> = arrayListOf()
                entries.addAll(items)
                return entries
            } else {
                return ArrayList<SncbBarCode>()
            }
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            return ArrayList<SncbBarCode>()

        }

    }


}
