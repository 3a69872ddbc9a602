/*
 * Holds one ticketing contract as a Gson-mapped data class and packs it into a hex string for
 * writing. encode() appends each field to a text string in a fixed order. Optional validity data
 * is marked by presence flags, and a zero block pads the string to 232 characters before a fixed
 * trailer. The whole string becomes hex only at the end. equals and hashCode cover the same 28
 * properties, including the tag that is not serialized, so the two stay consistent.
 * nextPassengersMax is derived and is left out of both.
 */
package eu.zensarel.ticketingandroidlibrary.contract

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addonkeys2.HashCombiner
import eu.zensarel.ticketingandroidlibrary.stibvalidation.FlagIntMath
import eu.zensarel.ticketingandroidlibrary.stibvalidation.IntMath
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter

/**
 * String fields that encode() parses with toInt() default to "0" rather than "", so a freshly
 * built Contract encodes without a parse failure. The restrict fields are nullable, and encode()
 * treats null and empty alike.
 */
data class Contract(
    @SerializedName("article-id") @Expose var articleId: Int = 0,
    @SerializedName("contract-id") @Expose var contractId: Int = 0,
    @SerializedName("counter-id") @Expose var counterId: Int = 0,
    @SerializedName("contract-serial-number") @Expose var contractSerialNumber: String = "",
    @SerializedName("contract-priority") @Expose var contractPriority: Int = 0,
    @SerializedName("contract-version-number") @Expose var contractVersionNumber: Int = 0,
    @SerializedName("service-id") @Expose var serviceId: Int = 0,
    @SerializedName("contract-validity-start-date") @Expose var contractValidityStartDate: String = "",
    @SerializedName("contract-validity-end-date") @Expose var contractValidityEndDate: String = "",
    @SerializedName("contract-tariff-id") @Expose var contractTariffId: String = "0",
    @SerializedName("contract-tariff-is-multi-operator") @Expose var contractTariffIsMultiOperator: Boolean = true,
    @SerializedName("contract-tariff-counter-type") @Expose var contractTariffCounterType: Int = 0,
    @SerializedName("contract-tariff-provider") @Expose var contractTariffProvider: Int = 0,
    @SerializedName("contract-vehicle-class-allowed") @Expose var contractVehicleClassAllowed: String = "0",
    @SerializedName("contract-sale-sam-id") @Expose var contractSaleSamId: String = "0",
    @SerializedName("contract-sale-sam-count") @Expose var contractSaleSamCount: String = "0",
    @SerializedName("contract-journey-interchanges") @Expose var contractJourneyInterchanges: Int = 0,
    @SerializedName("contract-status") @Expose var contractStatus: Int = 0,
    @SerializedName("contract-validity-info-restrict-time") @Expose var contractValidityInfoRestrictTime: String? = null,
    @SerializedName("contract-validity-info-restrict-code") @Expose var contractValidityInfoRestrictCode: String? = null,
    @SerializedName("contract-validity-info-sale-date") @Expose var contractValidityInfoSaleDate: String = "",
    @SerializedName("contract-validity-info-duration-type") @Expose var contractValidityInfoDurationType: Int = 0,
    @SerializedName("contract-validity-info-duration-value") @Expose var contractValidityInfoDurationValue: Int = 0,
    @SerializedName("contract-validity-info-period-journeys-type") @Expose var contractValidityInfoPeriodJourneysType: Int = 0,
    @SerializedName("contract-validity-info-period-journeys-value") @Expose var contractValidityInfoPeriodJourneysValue: Int = 0,
    @SerializedName("contract-price-amount") @Expose var contractPriceAmount: Int = 0,
    @SerializedName("contract-passengers-max") @Expose var contractPassengersMax: Int = 0,
    /**
     * Optional extra tag, not serialized, that can be filled after the contract's creation.
     */
    @JvmField var contractLinkedTransportAid: String = "",
) {

    /**
     * Returns the passengers max incremented by one.
     */
    val nextPassengersMax: Int
        get() = contractPassengersMax + 1

    // Any exception thrown while building the string is logged and swallowed, and the method then
    // returns "". Examples are a non-numeric vehicle class, SAM id or SAM count. Callers must
    // treat an empty result as failure, since a successful result is never empty.
    fun encode(): String {
        // Sole value returned on the failure path, after the exception is logged.
        val errorReceiving = ""
        try {
            var result = ""
            // The append order below fixes where each field sits in the encoded string, so
            // reordering, adding or removing an append shifts every later field.
            result += NumberFormatter.toBcdBinary(contractVersionNumber, 6)
            result += DataConverter.daysSince1997Text(contractValidityStartDate)

            result += NumberFormatter.toBcdBinary(contractTariffProvider, 5)

            // The boolean takes exactly one character, "1" or "0".
            if (contractTariffIsMultiOperator)
                result += "1"
            else
                result += "0"

            result += NumberFormatter.toBcdBinary(contractTariffCounterType, 3)

            // An empty tariff id encodes as zero, while a non-numeric one throws and makes
            // encode() return "".
            result +=
                if (contractTariffId.isNotEmpty()) NumberFormatter.toPaddedBinary(
                    contractTariffId.toInt(), 10) else NumberFormatter.toPaddedBinary(0, 10)

            // Unlike the tariff id, there is no empty guard here or for the SAM fields. An empty
            // string makes toInt() throw, so encode() returns "".
            result += NumberFormatter.toPaddedBinary(contractVehicleClassAllowed.toInt(), 2)
            result += NumberFormatter.toPaddedBinary(contractSaleSamId.toInt(), 24) //SALE SAM ID
            result += NumberFormatter.toPaddedBinary(contractSaleSamCount.toInt(), 24) //SALE SAM COUNT

            result += NumberFormatter.toPaddedBinary(contractPriceAmount, 16)

            //passengers max
            var contractPassengers = contractPassengersMax
            // A negative count is written as zero, for example -3 becomes 0. The stored property
            // keeps its original value.
            if (contractPassengers < 0) contractPassengers = 0
            result += NumberFormatter.toPaddedBinary(contractPassengers, 5)

            // The number's decimal digits are appended as they are. Only the values 0 and 1
            // produce a single "1" or "0" character; 12 would add two characters and shift every
            // later field.
            result += contractJourneyInterchanges.toString()

            // presence flags of the optional validity fields appended below
            var bUsePeriodJourneys = false
            // The flags are written in this order: period journeys, duration, sale date, restrict
            // code, restrict time. The matching data blocks follow later in the reverse order. A
            // value of 0 means absent, so a zero value cannot be encoded.
            if (contractValidityInfoPeriodJourneysValue != 0) {
                result += "1"
                bUsePeriodJourneys = true
            } else result += "0"

            var bUseDuration = false
            // The duration block is written only when the value is nonzero. A type of 2 with a
            // value of 0 is therefore dropped entirely.
            if (contractValidityInfoDurationValue != 0) {
                result += "1"
                bUseDuration = true
            } else result += "0"

            var bUseSaleDate = false
            if (contractValidityInfoSaleDate.isNotEmpty()) {
                result += "1"
                bUseSaleDate = true
            } else result += "0"

            // A null or empty restrict code both give "0", because the safe call yields null and
            // null == true is false.
            if (contractValidityInfoRestrictCode?.isNotEmpty() == true) {
                result += "1"
            } else result += "0"

            if (contractValidityInfoRestrictTime?.isNotEmpty() == true) {
                result += "1"
            } else result += "0"

            // Both restrict strings are appended exactly as stored, without conversion or padding.
            // Their length and content must already fit the layout expected after the flags.
            if (contractValidityInfoRestrictTime?.isNotEmpty() == true) {
                result += contractValidityInfoRestrictTime
            }
            if (contractValidityInfoRestrictCode?.isNotEmpty() == true) {
                result += contractValidityInfoRestrictCode
            }

            // These blocks appear only when their flag above was written as "1", keeping the flags
            // and the data in step.
            if (bUseSaleDate) {
                result += DataConverter.daysSince1997Code(contractValidityInfoSaleDate)
            }
            if (bUseDuration) {
                result += NumberFormatter.toPaddedBinary(contractValidityInfoDurationType, 2)
                result += NumberFormatter.toPaddedBinary(contractValidityInfoDurationValue, 8)
            }
            if (bUsePeriodJourneys) {
                result += NumberFormatter.toPaddedBinary(contractValidityInfoPeriodJourneysType, 2)
                result += NumberFormatter.toPaddedBinary(contractValidityInfoPeriodJourneysValue, 6)
            }

            // Three zero characters always close the optional section, whatever flags were set.
            result += NumberFormatter.toPaddedBinary(0, 3)

            // zero padding up to 232 bits, followed by the trailer fields
            result += NumberFormatter.toPaddedBinary(0, 232 - result.length)
            // The padding step just above fills the string up to 232 characters, so this trailer
            // always starts at position 232 whether or not any optional blocks were present.
            result += NumberFormatter.toPaddedBinary(0, 8)
            result += NumberFormatter.toPaddedBinary(0, 24)
            // Converted by a different DataConverter helper than the numeric fields, which takes
            // the serial number as text.
            result += DataConverter.decimalToBinary52(contractSerialNumber)
            result += NumberFormatter.toPaddedBinary(articleId, 32)
            result += NumberFormatter.toPaddedBinary(contractPriority,4)
            result += NumberFormatter.toPaddedBinary(contractStatus, 8)

            // The hex conversion happens once, on the full concatenated string, after every field
            // and the trailer are in place.
            result = DataConverter.binaryToHex(result)

            return result
        } catch (e: Exception) {
            // After logging, control falls through to return the empty string.
            ErrorUtils.logException(e)
        }
        return errorReceiving
    }

    // Compares all 28 constructor properties, including contractLinkedTransportAid, which Gson
    // does not read or write. Two contracts that differ only in that tag are therefore unequal.
    override fun equals(other: Any?): Boolean {
        //Check for reference equality.
        if (this === other) return true

        if (other !is Contract) return false

        if (articleId != other.articleId) return false
        if (contractId != other.contractId) return false
        if (counterId != other.counterId) return false
        if (contractSerialNumber != other.contractSerialNumber) return false
        if (contractPriority != other.contractPriority) return false
        if (contractVersionNumber != other.contractVersionNumber) return false
        if (serviceId != other.serviceId) return false
        if (contractValidityStartDate != other.contractValidityStartDate) return false
        if (contractValidityEndDate != other.contractValidityEndDate) return false
        if (contractTariffId != other.contractTariffId) return false
        if (contractTariffIsMultiOperator != other.contractTariffIsMultiOperator) return false
        if (contractTariffCounterType != other.contractTariffCounterType) return false
        if (contractTariffProvider != other.contractTariffProvider) return false
        if (contractVehicleClassAllowed != other.contractVehicleClassAllowed) return false
        if (contractSaleSamId != other.contractSaleSamId) return false
        if (contractSaleSamCount != other.contractSaleSamCount) return false
        if (contractJourneyInterchanges != other.contractJourneyInterchanges) return false
        if (contractStatus != other.contractStatus) return false
        // Plain != on nullable Strings, so two nulls are equal, and a null and "" are unequal.
        if (contractValidityInfoRestrictTime != other.contractValidityInfoRestrictTime) return false
        if (contractValidityInfoRestrictCode != other.contractValidityInfoRestrictCode) return false
        if (contractValidityInfoSaleDate != other.contractValidityInfoSaleDate) return false
        if (contractValidityInfoDurationType != other.contractValidityInfoDurationType) return false
        if (contractValidityInfoDurationValue != other.contractValidityInfoDurationValue) return false
        if (contractValidityInfoPeriodJourneysType != other.contractValidityInfoPeriodJourneysType) return false
        if (contractValidityInfoPeriodJourneysValue != other.contractValidityInfoPeriodJourneysValue) return false
        if (contractPriceAmount != other.contractPriceAmount) return false
        if (contractPassengersMax != other.contractPassengersMax) return false
        if (contractLinkedTransportAid != other.contractLinkedTransportAid) return false

        return true
    }

    // Starts from articleId * 31 and passes the running result, with 31, through a helper for each
    // remaining property, in the same order as equals. Any property added to equals must also be
    // folded in here to keep equal contracts hashing equally.
    override fun hashCode(): Int {
        var result = articleId.hashCode() * 31
        result = IntMath.clamp(contractId, result, 31)
        result = IntMath.clamp(counterId, result, 31)
        result = HashCombiner.combine(contractSerialNumber, result, 31)
        result = IntMath.clamp(contractPriority, result, 31)
        result = IntMath.clamp(contractVersionNumber, result, 31)
        result = IntMath.clamp(serviceId, result, 31)
        result = HashCombiner.combine(contractValidityStartDate, result, 31)
        result = HashCombiner.combine(contractValidityEndDate, result, 31)
        result = HashCombiner.combine(contractTariffId, result, 31)
        result = FlagIntMath.select(contractTariffIsMultiOperator, result, 31)
        result = IntMath.clamp(contractTariffCounterType, result, 31)
        result = IntMath.clamp(contractTariffProvider, result, 31)
        result = HashCombiner.combine(contractVehicleClassAllowed, result, 31)
        result = HashCombiner.combine(contractSaleSamId, result, 31)
        result = HashCombiner.combine(contractSaleSamCount, result, 31)
        result = IntMath.clamp(contractJourneyInterchanges, result, 31)
        result = IntMath.clamp(contractStatus, result, 31)
        // The two nullable restrict fields are folded inline, with null contributing 0 before the
        // multiply by 31.
        result = (result + (contractValidityInfoRestrictTime?.hashCode() ?: 0)) * 31
        result = (result + (contractValidityInfoRestrictCode?.hashCode() ?: 0)) * 31
        result = HashCombiner.combine(contractValidityInfoSaleDate, result, 31)
        result = IntMath.clamp(contractValidityInfoDurationType, result, 31)
        result = IntMath.clamp(contractValidityInfoDurationValue, result, 31)
        result = IntMath.clamp(contractValidityInfoPeriodJourneysType, result, 31)
        result = IntMath.clamp(contractValidityInfoPeriodJourneysValue, result, 31)
        result = IntMath.clamp(contractPriceAmount, result, 31)
        result = IntMath.clamp(contractPassengersMax, result, 31)
        // The tag is added last without a further multiply by 31.
        result += contractLinkedTransportAid.hashCode()

        return result
    }
}

/** The name most of the library uses for Contract. */
typealias Contract2 = Contract
