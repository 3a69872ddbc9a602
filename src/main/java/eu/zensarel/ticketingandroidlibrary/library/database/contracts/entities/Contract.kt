/*
 * Holds one contract record as mutable properties that Gson maps to hyphenated JSON keys, and
 * serialises those properties into a hex payload. toHexString appends fixed-width fields, presence
 * flags and optional sections to one string in a set order. It hands the whole string to
 * ContractCodec.binaryToHex only at the end, so every step must finish before any output exists.
 * Any exception along the way is logged and turned into an empty result instead of being thrown.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.contracts.entities

import androidx.annotation.Keep
import codec.ContractCodec
import com.google.android.gms.internal.mlkit_common.o
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import logging.ExceptionLogger

@Keep
data class Contract(

    @field:Expose
    @field:SerializedName("article-id")
    var articleId: Int = 0,

    @field:Expose
    @field:SerializedName("contract-id")
    var contractId: Int = 0,

    @field:Expose
    @field:SerializedName("counter-id")
    var counterId: Int = 0,

    @field:Expose
    @field:SerializedName("contract-serial-number")
    var contractSerialNumber: String = "",

    @field:Expose
    @field:SerializedName("contract-priority")
    var contractPriority: Int = 0,

    @field:Expose
    @field:SerializedName("contract-version-number")
    var contractVersionNumber: Int = 0,

    @field:Expose
    @field:SerializedName("service-id")
    var serviceId: Int = 0,

    @field:Expose
    @field:SerializedName("contract-validity-start-date")
    var contractValidityStartDate: String = "",

    @field:SerializedName("contract-validity-end-date")
    var contractValidityEndDate: String = "",

    @field:Expose
    @field:SerializedName("contract-tariff-id")
    var contractTariffId: String = "0",

    @field:Expose
    @field:SerializedName("contract-tariff-is-multi-operator")
    var contractTariffIsMultiOperator: Boolean = true,

    @field:Expose
    @field:SerializedName("contract-tariff-counter-type")
    var contractTariffCounterType: Int = 0,

    @field:Expose
    @field:SerializedName("contract-tariff-provider")
    var contractTariffProvider: Int = 0,

    @field:Expose
    @field:SerializedName("contract-vehicle-class-allowed")
    var contractVehicleClassAllowed: String = "0",

    @field:Expose
    @field:SerializedName("contract-sale-sam-id")
    var contractSaleSamId: String = "0",

    @field:Expose
    @field:SerializedName("contract-sale-sam-count")
    var contractSaleSamCount: String = "0",

    @field:Expose
    @field:SerializedName("contract-journey-interchanges")
    var contractJourneyInterchanges: Int = 0,

    @field:Expose
    @field:SerializedName("contract-status")
    var contractStatus: Int = 0,

    @field:Expose
    @field:SerializedName("contract-validity-info-restrict-time")
    var contractValidityInfoRestrictTime: String? = null,

    @field:Expose
    @field:SerializedName("contract-validity-info-restrict-code")
    var contractValidityInfoRestrictCode: String? = null,

    @field:Expose
    @field:SerializedName("contract-validity-info-sale-date")
    var contractValidityInfoSaleDate: String = "",

    @field:Expose
    @field:SerializedName("contract-validity-info-duration-type")
    var contractValidityInfoDurationType: Int = 0,

    @field:Expose
    @field:SerializedName("contract-validity-info-duration-value")
    var contractValidityInfoDurationValue: Int = 0,

    @field:Expose
    @field:SerializedName("contract-validity-info-period-journeys-type")
    var contractValidityInfoPeriodJourneysType: Int = 0,

    @field:Expose
    @field:SerializedName("contract-validity-info-period-journeys-value")
    var contractValidityInfoPeriodJourneysValue: Int = 0,

    @field:Expose
    @field:SerializedName("contract-price-amount")
    var contractPriceAmount: Int = 0,

    @field:Expose
    @field:SerializedName("contract-passengers-max")
    var contractPassengersMax: Int = 0,

    var contractLinkedTransportAid: String = ""

) {

    // Always one more than the stored maximum, so a contractPassengersMax of 4 gives 5.
    internal val contractPassengersMaxValueForValidation
        get() = contractPassengersMax + 1

    // Encodes the contract as a bit string and converts it to a hex string
    internal fun toHexString(): String {
        // The whole encoding is one try expression. A parse failure anywhere, such as a
        // non-numeric contractSaleSamId, is logged and makes the method return "", never a partial
        // payload.
        return try {
            // Collects every encoded piece in order and is converted to hex only once, at the end.
            var hexDataString: String = ""

            // version of contract catalog
            hexDataString += o.e(contractVersionNumber, 6)

            // contract start date
            hexDataString += ContractCodec.encodeValidityStartDate(contractValidityStartDate)

            // tariff provider
            hexDataString += o.e(contractTariffProvider, 5)

            // single or multi operator
            hexDataString += if (contractTariffIsMultiOperator) "1" else "0"

            // tariff counter type
            hexDataString += o.e(contractTariffCounterType, 3)

            // tariff ids
            hexDataString += if (contractTariffId.isNotEmpty()) o.g(contractTariffId.toInt(), 10) else o.g(0, 10)

            // VEHICLE CLASS ALLOWED 2
            hexDataString += o.g(contractVehicleClassAllowed.toInt(), 2)

            // SELLER
            hexDataString += o.g(contractSaleSamId.toInt(), 24)
            // The sale SAM id and the count are both parsed from String with toInt and passed
            // width 24. Unlike the tariff id, neither has an empty check, so "" throws and the
            // method returns "".
            hexDataString += o.g(contractSaleSamCount.toInt(), 24)

            // pricing
            hexDataString += o.g(contractPriceAmount, 16)

            // price category max number of passengers
            hexDataString += if (contractPassengersMax < 0) o.g(0, 5) else o.g(contractPassengersMax, 5)

            // price category interchanges
            hexDataString += contractJourneyInterchanges

            // presence flags of the optional validity info fields
            hexDataString += if (contractValidityInfoPeriodJourneysValue != 0) "1" else "0"
            hexDataString += if (contractValidityInfoDurationValue != 0) "1" else "0"
            hexDataString += if (contractValidityInfoSaleDate.isNotEmpty()) "1" else "0"
            hexDataString += if ((contractValidityInfoRestrictCode ?: "").isNotEmpty()) "1" else "0"
            hexDataString += if ((contractValidityInfoRestrictTime ?: "").isNotEmpty()) "1" else "0"
            // Each optional section below is written only when its flag above was "1". The
            // sections come in the reverse of the flag order: restrict time, restrict code, sale
            // date, duration, then period journeys.
            if (!contractValidityInfoRestrictTime.isNullOrEmpty()) {
                hexDataString += contractValidityInfoRestrictTime ?: o.g("0".toInt(), 2)
            }
            if ((contractValidityInfoRestrictCode ?: "").isNotEmpty()) {
                hexDataString += contractValidityInfoRestrictCode ?: o.g("0".toInt(), 2)
            }
            // valid from
            if (contractValidityInfoSaleDate.isNotEmpty()) {
                hexDataString += ContractCodec.encodeSaleDate(contractValidityInfoSaleDate)
            }

            // valid duration
            if (contractValidityInfoDurationValue != 0) {
                // Type and value share one condition, so a zero duration value drops the type as
                // well, even when the type is non-zero.
                hexDataString += o.g(contractValidityInfoDurationType, 2) + o.g(contractValidityInfoDurationValue, 8)
            }

            // period of time duration
            hexDataString += if (contractValidityInfoPeriodJourneysValue != 0) {
                // Same pattern as the duration, with widths 2 and 6. A zero value writes nothing
                // here.
                o.g(contractValidityInfoPeriodJourneysType, 2) + o.g(contractValidityInfoPeriodJourneysValue, 6)
            } else {
                ""
            }

            // add completion zeros
            hexDataString += o.g(0, 3)
            // The width depends on how much has been written so far, so the block up to this point
            // always ends at length 232 whatever optional sections were present. For example, 180
            // characters so far gives a width of 52.
            hexDataString += o.g(0, 232 - hexDataString.length)

            // linked contracts
            hexDataString += o.g(0, 8)
            // These trailing fields sit after the 232-character block, so their position does not
            // shift with the optional sections.
            hexDataString += o.g(0, 24)
            // The serial number is encoded by ContractCodec rather than by a fixed width given
            // here.
            hexDataString += ContractCodec.encodeSerialNumber(contractSerialNumber)
            hexDataString += o.g(articleId, 32)
            hexDataString += o.g(contractPriority, 4)
            hexDataString += o.g(contractStatus, 8)

            // This is the value of the try expression, so it is what the method returns on
            // success.
            ContractCodec.binaryToHex(hexDataString)
        } catch (e: Exception) {
            ExceptionLogger.log(e, false)
            ""
        }
    }

}
