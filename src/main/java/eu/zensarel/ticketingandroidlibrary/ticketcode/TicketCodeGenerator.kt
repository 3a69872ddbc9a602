/*
 * Builds an inspection code string for one ContractEntry and returns it in
 * InspectionResult.SUCCESS, or sets an ErrorResponse on InspectionResult.ERROR. generateCode first
 * requires the entry's session and preferences, the tariff they point to, and a first validation
 * that has not outlived the tariff's travel duration. It then appends fixed-order fields built
 * from the contract, tariff and event data, most of them zero padded, and ends with a 32-digit MD5
 * hex checksum over that body. Any exception along the way is logged and turned into
 * UNKNOWN_ERROR.
 */
package eu.zensarel.ticketingandroidlibrary.ticketcode

import eu.zensarel.ticketingandroidlibrary.database3.DatabaseManager
import eu.zensarel.ticketingandroidlibrary.events.ContractEntry
import eu.zensarel.ticketingandroidlibrary.helpers.ErrorResponseFactory
import eu.zensarel.ticketingandroidlibrary.library.entities.shared.ERROR
import eu.zensarel.ticketingandroidlibrary.tariff2.SDKTariff
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.DateFormatter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter
import java.math.BigInteger
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TicketCodeGenerator {
    fun generateCode(eventContractCounter: ContractEntry, roomManagerStrongReference: DatabaseManager): InspectionResult {
        try {
            // The error codes are shared: 50 means a missing session or an expired validity
            // window, while 51 means missing preferences or a tariff that cannot be found.
            val eventData = eventContractCounter.session ?: return InspectionResult.ERROR.apply {
                error = ErrorResponseFactory.fromCodeException(50, null)
            }

            val contractData = eventContractCounter.preferences ?: return InspectionResult.ERROR.apply {
                error = ErrorResponseFactory.fromCodeException(51, null)
            }
            val contractWrapper = roomManagerStrongReference.getTariffRepository()
            val contractTariffId: String = contractData.contractTariffId
            val nullableTariff: SDKTariff? = contractWrapper.getTariff(
                contractData.contractTariffProvider,
                contractTariffId
            )
            if (nullableTariff == null) {
                return InspectionResult.ERROR.apply {
                    error = ErrorResponseFactory.fromCodeException(51, null)
                }
            }
            val firstValidationDate = DataConverter.parseDateSafe(
                eventData.eventDataFirstDateStamp + eventData.eventDataFirstTimeStamp
            )
            // Uses the same end-of-validity rule as the in-use tariff list, but without any grace
            // period: first validation plus travelDuration minutes, and only a strictly later
            // current time rejects.
            val endValidityDate = Date(
                firstValidationDate.time +
                    TimeUnit.MINUTES.toMillis(nullableTariff.travelDuration.toLong())
            )
            if (Date().after(endValidityDate)) {
                return InspectionResult.ERROR.apply {
                    error = ErrorResponseFactory.fromCodeException(50, null)
                }
            }

            val constantValue = NumberFormatter.zeroPadDecimal(3, 1)
            // Provider 5 is written as system code 99, and any other provider is written as its
            // own number in the two-digit field.
            val systemCodeValue = if (contractData.contractTariffProvider == 5) {
                DataConverter.leftPadZeros("99", 2)
            } else {
                NumberFormatter.zeroPadDecimal(contractData.contractTariffProvider, 2)
            }

            // Fields are concatenated in a fixed order with no separators, so changing any width
            // or the order shifts every later field and changes the checksum.
            var stringValue = constantValue + systemCodeValue
            val commTypeValue = NumberFormatter.zeroPadDecimal(4, 3)
            stringValue += commTypeValue

            val paperId = nullableTariff.tariffPaperId
            // A tariff without a paper id is encoded as 0.
            val idSupportLogicoValue = NumberFormatter.zeroPadDecimal(paperId ?: 0, 5)
            stringValue += idSupportLogicoValue

            // The journey number is the stored total plus one, matching the count shown for in-use
            // tariffs.
            val journeyNumberValue = NumberFormatter.zeroPadDecimal(eventData.totalJourneys + 1, 2)
            stringValue += journeyNumberValue

            // padStart only adds zeros, so serial 12345 becomes 000000000012345, while a serial
            // longer than 15 characters is kept whole and lengthens the code.
            val productCodeValue = contractData.contractSerialNumber.padStart(15, '0')
            stringValue += productCodeValue

            // Date(0L) is the fallback passed for the start date. The start time goes through
            // parseDateOrThrow, and any failure there would surface through the outer catch.
            val tripStartDateValue = DataConverter.parseDateOrDefault(eventData.eventDataFirstDateStamp, Date(0L))
            val tripStartTimeOfDateValue = DateFormatter.formatTimeParis(
                DataConverter.parseDateOrThrow(eventData.eventDataFirstTimeStamp)
            )
            DataConverter.logDebug(
                SimpleDateFormat("dd", Locale.getDefault()).format(tripStartDateValue)
            )
            DataConverter.logDebug(
                SimpleDateFormat("MM", Locale.getDefault()).format(tripStartDateValue)
            )
            DataConverter.logDebug(
                SimpleDateFormat("yy", Locale.getDefault()).format(tripStartDateValue)
            )

            // The date is written as day, month, then two-digit year using the default locale, so
            // day 7 of month 3 starts this segment with 0703.
            val tripStartDateDayPartValue = SimpleDateFormat("dd", Locale.getDefault()).format(tripStartDateValue)
            stringValue += tripStartDateDayPartValue
            val tripStartDateMonthPartValue = SimpleDateFormat("MM", Locale.getDefault()).format(tripStartDateValue)
            stringValue += tripStartDateMonthPartValue
            val tripStartDateYearPartValue = SimpleDateFormat("yy", Locale.getDefault()).format(tripStartDateValue)
            stringValue += tripStartDateYearPartValue

            // The formatted time must hold an integer before and after a colon; otherwise the
            // split index or toInt throws and the call returns UNKNOWN_ERROR. A time of 9:05 is
            // written as 0905.
            val tripTimeHoursPartValue = NumberFormatter.zeroPadDecimal(
                tripStartTimeOfDateValue.split(":")[0].toInt(),
                2
            )
            stringValue += tripTimeHoursPartValue
            val tripTimeMinutesPartValue = NumberFormatter.zeroPadDecimal(
                tripStartTimeOfDateValue.split(":")[1].toInt(),
                2
            )
            stringValue += tripTimeMinutesPartValue

            val startLocationValue = DataConverter.leftPadZeros(eventData.eventDataFirstLocation, 5)
            stringValue += startLocationValue

            val endDateValue = DataConverter.parseDateOrDefault(eventData.eventDateStamp, Date(0L))
            val endTimeOfDateValue = DateFormatter.formatTimeParis(DataConverter.parseDateOrThrow(eventData.eventTimeStamp))
            val tripEndDateDayPartValue = SimpleDateFormat("dd", Locale.getDefault()).format(endDateValue)
            stringValue += tripEndDateDayPartValue
            val tripEndDateMonthPartValue = SimpleDateFormat("MM", Locale.getDefault()).format(endDateValue)
            stringValue += tripEndDateMonthPartValue
            val tripEndDateYearPartValue = SimpleDateFormat("yy", Locale.getDefault()).format(endDateValue)
            stringValue += tripEndDateYearPartValue

            val tripEndTimeHoursPartValue = NumberFormatter.zeroPadDecimal(
                endTimeOfDateValue.split(":")[0].toInt(),
                2
            )
            stringValue += tripEndTimeHoursPartValue
            val tripEndTimeMinutesPartValue = NumberFormatter.zeroPadDecimal(
                endTimeOfDateValue.split(":")[1].toInt(),
                2
            )
            stringValue += tripEndTimeMinutesPartValue

            // S marks an entry whose first and last date and time stamps are identical, and any
            // difference gives C.
            val singleJourney = if (eventData.eventDataFirstDateStamp.equals(eventData.eventDateStamp)
                && eventData.eventDataFirstTimeStamp.equals(eventData.eventTimeStamp)
            ) {
                "S"
            } else {
                "C"
            }
            stringValue += singleJourney

            val actionCodeValue = DataConverter.leftPadZeros(eventData.eventLocationId, 5)
            stringValue += actionCodeValue

            val seatNumberValue = DataConverter.leftPadZeros(eventData.eventRouteNumber, 5)
            stringValue += seatNumberValue
            val regionCodeDestinationValue = DataConverter.leftPadZeros(eventData.eventDestination, 5)
            stringValue += regionCodeDestinationValue

            // Takes the six characters at indexes 5 to 10 of the device id. An id shorter than 11
            // characters throws and ends in UNKNOWN_ERROR.
            val bufferSectionValue = eventData.eventDeviceId.substring(5, 11)
            stringValue += DataConverter.leftPadZeros(bufferSectionValue, 6)

            // Checksum: MD5 of the code body plus a fixed suffix, appended as 32 hex digits
            val algorithmString = stringValue + "12345"

            val md = MessageDigest.getInstance("MD5")
            val bytes = algorithmString.toByteArray(Charsets.UTF_8)
            val resultBytes = md.digest(bytes)
            // BigInteger with signum 1 reads the digest as positive, and %032x restores leading
            // zeros, so the checksum is always 32 hex digits.
            val hexString = String.format("%032x", BigInteger(1, resultBytes))

            stringValue += hexString

            return InspectionResult.SUCCESS.apply {
                value = stringValue
            }
        } catch (err: Exception) {
            // The caught exception is passed along as the cause of the UNKNOWN_ERROR response.
            ErrorUtils.logException(err)
            return InspectionResult.ERROR.apply {
                error = ErrorResponseFactory.fromErrorException(ERROR.UNKNOWN_ERROR, err)
            }
        }
    }
}
