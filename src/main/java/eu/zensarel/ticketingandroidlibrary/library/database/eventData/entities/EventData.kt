/*
 * Holds one transport event record that Gson maps to and from hyphenated JSON keys, and can turn
 * it into a compact hex form. Per-operator inspection barcodes and the validation history are kept
 * as JSON text in nullable string fields. The internal get/set pairs decode that text into lists
 * and encode lists back, logging any error instead of rethrowing it. toHexString reads the fields
 * in a fixed order, writing presence flags before the optional values they announce, and returns
 * an empty string if any step throws.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.eventData.entities

import androidx.annotation.Keep

import com.google.android.gms.internal.mlkit_common.o
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.DelijnBarCode
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.SncbBarCode
import eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities.BarCodeDataEntity

import converters.BitConverter
import converters.TimeConverter
import history.ValidationHistoryElement
import logging.logException

@Keep
class EventData(
    @SerializedName("event-id")
    @Expose
    var eventId: Int = 0,
    var serviceId: Int = 0,
    var eventDataLinkedTransportAid: String = "",
    @SerializedName("event-contract-pointer")
    @Expose
    var contractPointer: Int = 0,
    @SerializedName("event-version-number")
    @Expose
    var eventVersionNumber: Int = 0,
    @SerializedName("event-date-stamp")
    @Expose
    var eventDateStamp: String = "",
    @SerializedName("event-time-stamp")
    @Expose
    var eventTimeStamp: String = "",
    @SerializedName("event-network-id")
    @Expose
    var eventNetworkId: Int = -1,
    @SerializedName("event-service-provider")
    @Expose
    var eventServiceProvider: Int = 0,
    @SerializedName("event-code")
    @Expose
    var eventCode: Int = 0,
    @SerializedName("event-total-journeys")
    @Expose
    var eventTotalJourneys: Int = 0,
    @SerializedName("event-location-id")
    @Expose
    var eventLocationId: String = "0",
    @SerializedName("event-route-number")
    @Expose
    var eventRouteNumber: String = "0",
    @SerializedName("event-journey-run")
    @Expose
    var eventJourneyRun: String = "0",
    @SerializedName("event-device-id")
    @Expose
    var eventDeviceId: String = "0",
    @SerializedName("event-destination")
    @Expose
    var eventDestination: String = "0",
    @SerializedName("event-interchange-passengers")
    @Expose
    var eventInterchangePassengers: Int? = null,
    @SerializedName("event-price-amount")
    @Expose
    var eventPriceAmount: Int? = null,
    @SerializedName("event-data-first-date-stamp")
    @Expose
    var eventDataFirstDateStamp: String = "",
    @SerializedName("event-data-first-time-stamp")
    @Expose
    var eventDataFirstTimeStamp: String = "",
    @SerializedName("event-data-first-location")
    @Expose
    var eventDataFirstLocation: String = "",
    @SerializedName("event-type-transport")
    @Expose
    var eventTypeTransport: String = "",
    @SerializedName("event-type-circumstance")
    @Expose
    var eventTypeCircumstance: Int = 0,
    @SerializedName("contract-provider")
    @Expose
    var contractProvider: String = "",
    @SerializedName("qr-code-data")
    @Expose
    var codeQRData: String = "",
    @SerializedName("tariff-id")
    @Expose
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
    var counterStartReference: Int? = null
) {

    // Null or empty text gives a fresh empty list. Malformed JSON is logged and also gives an
    // empty list, so callers cannot tell missing data from corrupt data.
    internal fun getDelijnInspectionElements(): ArrayList<DelijnBarCode> {
        return try {
            if (delijnInspectionElements.isNullOrEmpty()) ArrayList()
            else Gson().fromJson(
                delijnInspectionElements,
                Array<DelijnBarCode>::class.java
            ).toMutableList() as ArrayList<DelijnBarCode>
        } catch (e: Exception) {
            e.logException(false)
            arrayListOf()
        }
    }

    // Decodes SNCB barcodes under the same rules as the De Lijn getter.
    internal fun getSncbInspectionElements(): ArrayList<SncbBarCode> {
        return try {
            if (sncbInspectionElements.isNullOrEmpty()) ArrayList()
            else Gson().fromJson(
                sncbInspectionElements,
                Array<SncbBarCode>::class.java
            ).toMutableList() as ArrayList<SncbBarCode>
        } catch (e: Exception) {
            e.logException(false)
            arrayListOf()
        }
    }

    // Unlike the other getters, this returns the decoded STIB barcodes sorted ascending by order,
    // so the order stored in the JSON does not matter to callers.
    internal fun getStibInspectionElements(): ArrayList<BarCodeDataEntity> {
        return try {
            if (stibInspectionElements.isNullOrEmpty()) ArrayList()
            else ArrayList(
                Gson().fromJson(
                    stibInspectionElements,
                    Array<BarCodeDataEntity>::class.java
                ).toMutableList().sortedBy { it.order }
            )
        } catch (e: Exception) {
            e.logException(false)
            arrayListOf()
        }
    }

    // Decodes the validation history under the same empty and error rules as the barcode getters.
    internal fun getValidationHistoryElements(): ArrayList<ValidationHistoryElement> {
        return try {
            if (validationDataHistory.isNullOrEmpty()) ArrayList()
            else Gson().fromJson(
                validationDataHistory,
                Array<ValidationHistoryElement>::class.java
            ).toMutableList() as ArrayList<ValidationHistoryElement>
        } catch (e: Exception) {
            e.logException(false)
            arrayListOf()
        }
    }

    // Replaces the whole stored JSON with the serialized list. An empty list is stored as "[]",
    // which the getter reads back as an empty list. If serialization throws, the field keeps its
    // previous value.
    internal fun setDelijnInspectionElements(barCodeDataEntities: ArrayList<DelijnBarCode>) {
        try {
            delijnInspectionElements =
                Gson().toJson(barCodeDataEntities)
        } catch (e: Exception) {
            e.logException(false)
        }
    }

    // Serializes SNCB barcodes the same way as the De Lijn setter.
    internal fun setSncbInspectionElements(barCodeDataEntities: ArrayList<SncbBarCode>) {
        try {
            sncbInspectionElements =
                Gson().toJson(barCodeDataEntities)
        } catch (e: Exception) {
            e.logException(false)
        }
    }

    // Stores STIB barcodes in the order given; only the getter sorts them.
    internal fun setStibInspectionElements(barCodeDataEntities: ArrayList<BarCodeDataEntity>) {
        try {
            stibInspectionElements =
                Gson().toJson(barCodeDataEntities)
        } catch (e: Exception) {
            e.logException(false)
        }
    }

    // The parameter shadows the property, so this. is needed to assign the field.
    internal fun setValidationHistoryElements(validationDataHistory: ArrayList<ValidationHistoryElement>) {
        try {
            this.validationDataHistory =
                Gson().toJson(validationDataHistory)
        } catch (e: Exception) {
            e.logException(false)
        }
    }

    fun hasEventDestinationFilled(): Boolean {
        // "0" counts as unfilled because it is the field default. For example "", "  " and "0"
        // give false, while "12" and "00" give true.
        return eventDestination.isNotEmpty() && !eventDestination.isBlank() && eventDestination != "0"
    }

    fun hasEventFirstLocationFilled(): Boolean {
        // Applies the same test to the first location, whose default is "" rather than "0".
        return eventDataFirstLocation.isNotEmpty() && !eventDataFirstLocation.isBlank() && eventDataFirstLocation != "0"
    }

    // -------------------------------------------------- to hex string ------------------------------------------------------- //
    // Builds a digit string of fixed-width fields and presence flags, then encodes it as hex
    internal fun toHexString(): String {
        return try {
            var hexData = ""
            hexData += o.e(eventVersionNumber, 6)

            // The event date stamp follows directly after the version number.
            hexData += BitConverter.dateStampToBits(eventDateStamp)

            // An empty time stamp still writes o.g(0, 11) here, so the fields that follow stay in
            // their usual positions.
            hexData += if (eventTimeStamp.isNotEmpty()) {
                TimeConverter.timeToBits(BitConverter.parseTimeStamp(eventTimeStamp))
            } else
                o.g(0, 11)

            hexData += "0"

            hexData += o.g(eventNetworkId, 7)

            hexData += o.g(eventServiceProvider, 5)

            hexData += o.g(eventCode, 8)

            hexData += o.g(eventTotalJourneys, 5)

            hexData += o.g(contractPointer, 5)

            // The first flag group is written in this order: device id, a constant 0, journey run,
            // route number, location id. With the defaults of "0" for all four strings, the flags
            // come out as 1 0 1 1 1.
            hexData += if (eventDeviceId.isNotEmpty()) "1" else "0"

            hexData += "0"

            hexData += if (eventJourneyRun.isNotEmpty()) "1" else "0"

            hexData += if (eventRouteNumber.isNotEmpty()) "1" else "0"

            hexData += if (eventLocationId.isNotEmpty()) "1" else "0"

            // The values are appended in the reverse order of their flags: location, route,
            // journey run, then device. Integer.parseInt throws on non-numeric text such as "A1",
            // which makes the whole method return "".
            if (eventLocationId.isNotEmpty()) hexData += o.g(
                Integer.parseInt(eventLocationId),
                16
            )

            if (eventRouteNumber.isNotEmpty()) hexData += o.g(
                Integer.parseInt(eventRouteNumber),
                16
            )

            // The journey run is appended only when its flag above was 1.
            if (eventJourneyRun.isNotEmpty()) hexData += BitConverter.numberStringToBits(eventJourneyRun)

            if (eventDeviceId.isNotEmpty()) hexData += BitConverter.numberStringToBits(eventDeviceId)


            hexData += "0"

            // The second group starts with a constant 0, then writes flags for first date, price,
            // interchange passengers and destination, then another 0.
            hexData += if (eventDataFirstDateStamp.isNotEmpty()) "1" else "0"

            // Both null and 0 count as absent, so a price of 0 is never encoded.
            hexData += if (!(eventPriceAmount == null || eventPriceAmount == 0))"1" else "0"

            hexData += if (!(eventInterchangePassengers == null || eventInterchangePassengers == 0))"1" else "0"

            // The destination flag needs a numeric, non-zero value. "00" passes
            // hasEventDestinationFilled, but here it gives the flag 0 because toIntOrNull returns
            // 0.
            hexData += if (((eventDestination.toIntOrNull()) != null)
                        && ((eventDestination.toIntOrNull()) != 0)
                ) "1" else "0"

            hexData += "0"

            // This uses the same test as the destination flag, so the value is written exactly
            // when that flag is 1.
            if (((eventDestination.toIntOrNull()) != null)
                    && ((eventDestination.toIntOrNull()) != 0)
            ) hexData += o.g(Integer.parseInt(eventDestination), 16)

            // The optional values follow in reverse flag order: destination, interchange
            // passengers, price, then the first date.
            if (!(eventInterchangePassengers == null || eventInterchangePassengers == 0))
                hexData += o.g(eventInterchangePassengers ?: 0, 8)

            if (!(eventPriceAmount == null || eventPriceAmount == 0))
                hexData += eventPriceAmount?.let { o.g(it, 8) }

            // The first date is appended under its own flag from the second group.
            if (eventDataFirstDateStamp.isNotEmpty()) hexData += BitConverter.dateStampToBits(eventDataFirstDateStamp)

            // The first time stamp has no flag of its own and is appended whenever it is
            // non-empty.
            if (eventDataFirstTimeStamp.isNotEmpty()) {
                // Encoded the same way as the event time stamp above.
                hexData += TimeConverter.timeToBits(BitConverter.parseTimeStamp(eventDataFirstTimeStamp))
            }

            // The first location also has no flag. The literal text "null" is skipped, as well as
            // empty text.
            if (eventDataFirstLocation != "null" && eventDataFirstLocation.isNotEmpty()) {
                hexData += o.g(
                    Integer.parseInt(eventDataFirstLocation),
                    16
                )
            }

            // Only digit characters are kept, so any non-digit text returned by the helpers is
            // dropped before the bits are converted to hex.
            val onlyNumbers = hexData.filter { it.isDigit() }

            BitConverter.bitsToHex(
                onlyNumbers
            )
        } catch (e: Exception) {
            // Any exception, such as a parse failure, is logged, and an empty string is returned
            // instead of partial output.
            e.logException(false)
            ""
        }
    }
}
