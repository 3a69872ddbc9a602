/*
 * SyncRecord holds the data of one validation event as a flat set of properties that Gson can turn
 * into a JSON object with kebab-case keys. Each constructor argument is copied into a property of
 * the same name, and a default is supplied for every argument except id. Properties marked with
 * @Expose are serialized under their @SerializedName keys; id and linkedTransportAid carry no
 * @Expose, so a Gson built with excludeFieldsWithoutExposeAnnotation leaves them out of the JSON.
 * Some properties have private setters, and three of them can be reset afterwards only through the
 * clear methods. equals, hashCode and toString all walk every property, so a new property must be
 * added to all three.
 */
package eu.zensarel.ticketingandroidlibrary.validation3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Strings default to an empty string, nullable values default to null and counterCount defaults to
 * 0, so a record can be built from id alone and filled in later through the public setters.
 */
class SyncRecord(
    @JvmField val id: Int,
    validationDate: String = "",
    validationType: String = "",
    qrCodeData: String = "",
    counterCount: Int = 0,
    contractSerialNumber: String = "",
    contractValidityStartDate: String = "",
    contractValidityEndDate: String = "",
    tariffId: String = "",
    contractProvider: String = "",
    eventDateStamp: String = "",
    eventTimeStamp: String = "",
    eventNetworkId: String = "",
    eventCode: String = "",
    eventResult: String = "",
    eventServiceProvider: String = "",
    eventNotOkCounter: String = "",
    eventSerialNumber: String? = null,
    eventDestination: String = "",
    eventLocationId: String = "",
    eventLocationGate: String = "",
    eventDevice: String = "",
    eventRouteNumber: String = "",
    eventRouteVariant: String = "",
    eventJourneyRun: String = "",
    eventVehicleId: String = "",
    eventLocationType: String = "",
    eventJourneyInterchanges: String = "",
    eventTotalJourneys: String = "",
    eventInterchangePassengers: String? = null,
    eventJourneyDistance: String = "",
    eventPriceAmount: String = "",
    eventPriceUnit: String = "",
    eventContractPointer: String = "",
    eventAuthenticator: String = "",
    eventDataDateFirstStamp: String = "",
    eventDataTimeFirstStamp: String = "",
    eventDataFirstLocation: String = "",
    eventDataSimulation: String = "",
    eventDataRouteDirection: String = "",
    sdkDump: SdkDump? = null,
    linkedTransportAid: String = "",
    counterBefore: Int? = null,
    counterAfter: Int? = null,
    contractPriceAmount: Int? = null,
    contractValidityInfoSaleDate: String = ""
) {
    // A bare @Expose allows both serialization and deserialization; the type is inferred as String
    // from the constructor argument.
    @field:Expose
    @field:SerializedName("validation-date")
    var validationDate = validationDate

    @field:Expose
    @field:SerializedName("validation-type")
    var validationType: String = validationType

    @field:Expose
    @field:SerializedName("qr-code-data")
    var qrCodeData: String = qrCodeData

    // Inferred as Int, which is why hashCode adds it directly instead of calling hashCode on it.
    @field:Expose
    @field:SerializedName("counter-count")
    var counterCount = counterCount

    @field:Expose
    @field:SerializedName("contract-serial-number")
    var contractSerialNumber = contractSerialNumber

    // The private setter means outside code can only empty this value, through
    // clearContractValidityStartDate, and cannot give it a new one.
    @field:Expose
    @field:SerializedName("contract-validity-start-date")
    var contractValidityStartDate = contractValidityStartDate
        private set

    @field:Expose
    @field:SerializedName("contract-validity-end-date")
    var contractValidityEndDate = contractValidityEndDate
        private set

    @field:Expose
    @field:SerializedName("tariff-id")
    var tariffId = tariffId

    @field:Expose
    @field:SerializedName("contract-provider")
    var contractProvider: String = contractProvider

    @field:Expose
    @field:SerializedName("event-date-stamp")
    var eventDateStamp: String = eventDateStamp

    @field:Expose
    @field:SerializedName("event-time-stamp")
    var eventTimeStamp: String = eventTimeStamp

    @field:Expose
    @field:SerializedName("event-network-id")
    var eventNetworkId = eventNetworkId

    @field:Expose
    @field:SerializedName("event-code")
    var eventCode = eventCode

    @field:Expose
    @field:SerializedName("event-result")
    var eventResult = eventResult

    @field:Expose
    @field:SerializedName("event-service-provider")
    var eventServiceProvider = eventServiceProvider

    // Kept as a String, not a number, and with a private setter and no clear method, so nothing in
    // this class changes it after construction; Gson deserialization writes the field directly and
    // is not blocked by the private setter.
    @field:Expose
    @field:SerializedName("event-not-ok-counter")
    var eventNotOkCounter = eventNotOkCounter
        private set

    // Nullable, unlike the two contract dates. clearEventSerialNumber sets it to null, and a
    // default Gson without serializeNulls then drops the "event-serial-number" key from the
    // output, whereas the cleared dates are still written with an empty value.
    @field:Expose
    @field:SerializedName("event-serial-number")
    var eventSerialNumber: String? = eventSerialNumber
        private set

    @field:Expose
    @field:SerializedName("event-destination")
    var eventDestination = eventDestination

    @field:Expose
    @field:SerializedName("event-location-id")
    var eventLocationId = eventLocationId

    @field:Expose
    @field:SerializedName("event-location-gate")
    var eventLocationGate = eventLocationGate
        private set

    @field:Expose
    @field:SerializedName("event-device")
    var eventDevice = eventDevice

    @field:Expose
    @field:SerializedName("event-route-number")
    var eventRouteNumber = eventRouteNumber

    @field:Expose
    @field:SerializedName("event-route-variant")
    var eventRouteVariant = eventRouteVariant
        private set

    @field:Expose
    @field:SerializedName("event-journey-run")
    var eventJourneyRun = eventJourneyRun

    @field:Expose
    @field:SerializedName("event-vehicle-id")
    var eventVehicleId = eventVehicleId
        private set

    @field:Expose
    @field:SerializedName("event-location-type")
    var eventLocationType = eventLocationType
        private set

    @field:Expose
    @field:SerializedName("event-journey-interchanges")
    var eventJourneyInterchanges = eventJourneyInterchanges
        private set

    @field:Expose
    @field:SerializedName("event-total-journeys")
    var eventTotalJourneys = eventTotalJourneys

    // One of only two nullable String properties, and it keeps a public setter, so callers may set
    // it back to null at any time.
    @field:Expose
    @field:SerializedName("event-interchange-passengers")
    var eventInterchangePassengers: String? = eventInterchangePassengers

    @field:Expose
    @field:SerializedName("event-journey-distance")
    var eventJourneyDistance = eventJourneyDistance
        private set

    @field:Expose
    @field:SerializedName("event-price-amount")
    var eventPriceAmount = eventPriceAmount

    @field:Expose
    @field:SerializedName("event-price-unit")
    var eventPriceUnit = eventPriceUnit
        private set

    @field:Expose
    @field:SerializedName("event-contract-pointer")
    var eventContractPointer = eventContractPointer

    @field:Expose
    @field:SerializedName("event-authenticator")
    var eventAuthenticator = eventAuthenticator
        private set

    @field:Expose
    @field:SerializedName("event-data-date-first-stamp")
    var eventDataDateFirstStamp = eventDataDateFirstStamp

    @field:Expose
    @field:SerializedName("event-data-time-first-stamp")
    var eventDataTimeFirstStamp = eventDataTimeFirstStamp

    @field:Expose
    @field:SerializedName("event-data-first-location")
    var eventDataFirstLocation = eventDataFirstLocation

    @field:Expose
    @field:SerializedName("event-data-simulation")
    var eventDataSimulation = eventDataSimulation
        private set

    @field:Expose
    @field:SerializedName("event-data-route-direction")
    var eventDataRouteDirection = eventDataRouteDirection
        private set

    // Serialized as a nested object under the key "dump"; equals and hashCode defer to SdkDump's
    // own equals and hashCode, so two records with equivalent dumps compare equal only if SdkDump
    // defines value equality.
    @field:Expose
    @field:SerializedName("dump")
    var sdkDump: SdkDump? = sdkDump

    // Exposed to Java as a plain final field with no @Expose, so it is held in memory and counted
    // in equals, hashCode and toString but is not part of Expose-filtered JSON.
    @JvmField
    val linkedTransportAid: String = linkedTransportAid

    // Nullable Int so that a missing value stays distinct from 0; when null it is omitted from
    // JSON by default Gson settings and contributes 0 to hashCode.
    @field:Expose
    @field:SerializedName("counter-before")
    var counterBefore: Int? = counterBefore

    @field:Expose
    @field:SerializedName("counter-after")
    var counterAfter: Int? = counterAfter

    @field:Expose
    @field:SerializedName("contract-price-amount")
    var contractPriceAmount: Int? = contractPriceAmount

    @field:Expose
    @field:SerializedName("contract-validity-info-sale-date")
    var contractValidityInfoSaleDate: String = contractValidityInfoSaleDate

    // The only way outside code can change contractValidityStartDate after construction. It writes
    // an empty string rather than null, so the key stays in the JSON.
    fun clearContractValidityStartDate() {
        contractValidityStartDate = ""
    }

    // Works like clearContractValidityStartDate but for the end date; the empty string keeps the
    // "contract-validity-end-date" key present when serialized.
    fun clearContractValidityEndDate() {
        contractValidityEndDate = ""
    }

    // Sets null, not an empty string, because the property is nullable; this also changes
    // hashCode, since a null serial number contributes 0.
    fun clearEventSerialNumber() {
        eventSerialNumber = null
    }

    // Structural equality: two records are equal only when every property matches, id included,
    // and each check returns false at the first difference.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // After this check Kotlin smart-casts other to SyncRecord, which is what lets the later
        // lines read its properties without a cast.
        if (other !is SyncRecord) {
            return false
        }

        // id is checked first, so records with different ids are told apart after a single Int
        // comparison.
        if (id != other.id) {
            return false
        }
        if (validationDate != other.validationDate) {
            return false
        }
        if (validationType != other.validationType) {
            return false
        }
        if (qrCodeData != other.qrCodeData) {
            return false
        }
        if (counterCount != other.counterCount) {
            return false
        }
        if (contractSerialNumber != other.contractSerialNumber) {
            return false
        }
        if (contractValidityStartDate != other.contractValidityStartDate) {
            return false
        }
        if (contractValidityEndDate != other.contractValidityEndDate) {
            return false
        }
        if (tariffId != other.tariffId) {
            return false
        }
        if (contractProvider != other.contractProvider) {
            return false
        }
        if (eventDateStamp != other.eventDateStamp) {
            return false
        }
        if (eventTimeStamp != other.eventTimeStamp) {
            return false
        }
        if (eventNetworkId != other.eventNetworkId) {
            return false
        }
        if (eventCode != other.eventCode) {
            return false
        }
        if (eventResult != other.eventResult) {
            return false
        }
        if (eventServiceProvider != other.eventServiceProvider) {
            return false
        }
        if (eventNotOkCounter != other.eventNotOkCounter) {
            return false
        }
        // On nullable properties Kotlin's != is null-safe: two nulls count as equal, and a null
        // against a value counts as different without throwing.
        if (eventSerialNumber != other.eventSerialNumber) {
            return false
        }
        if (eventDestination != other.eventDestination) {
            return false
        }
        if (eventLocationId != other.eventLocationId) {
            return false
        }
        if (eventLocationGate != other.eventLocationGate) {
            return false
        }
        if (eventDevice != other.eventDevice) {
            return false
        }
        if (eventRouteNumber != other.eventRouteNumber) {
            return false
        }
        if (eventRouteVariant != other.eventRouteVariant) {
            return false
        }
        if (eventJourneyRun != other.eventJourneyRun) {
            return false
        }
        if (eventVehicleId != other.eventVehicleId) {
            return false
        }
        if (eventLocationType != other.eventLocationType) {
            return false
        }
        if (eventJourneyInterchanges != other.eventJourneyInterchanges) {
            return false
        }
        if (eventTotalJourneys != other.eventTotalJourneys) {
            return false
        }
        if (eventInterchangePassengers != other.eventInterchangePassengers) {
            return false
        }
        if (eventJourneyDistance != other.eventJourneyDistance) {
            return false
        }
        if (eventPriceAmount != other.eventPriceAmount) {
            return false
        }
        if (eventPriceUnit != other.eventPriceUnit) {
            return false
        }
        if (eventContractPointer != other.eventContractPointer) {
            return false
        }
        if (eventAuthenticator != other.eventAuthenticator) {
            return false
        }
        if (eventDataDateFirstStamp != other.eventDataDateFirstStamp) {
            return false
        }
        if (eventDataTimeFirstStamp != other.eventDataTimeFirstStamp) {
            return false
        }
        if (eventDataFirstLocation != other.eventDataFirstLocation) {
            return false
        }
        if (eventDataSimulation != other.eventDataSimulation) {
            return false
        }
        if (eventDataRouteDirection != other.eventDataRouteDirection) {
            return false
        }
        // Compares through SdkDump.equals, with null handled as in the nullable String checks
        // above.
        if (sdkDump != other.sdkDump) {
            return false
        }
        // linkedTransportAid takes part in equality even though it is not in Expose-filtered JSON,
        // so two records that serialize the same way can still be unequal.
        if (linkedTransportAid != other.linkedTransportAid) {
            return false
        }
        if (counterBefore != other.counterBefore) {
            return false
        }
        if (counterAfter != other.counterAfter) {
            return false
        }
        if (contractPriceAmount != other.contractPriceAmount) {
            return false
        }
        if (contractValidityInfoSaleDate != other.contractValidityInfoSaleDate) {
            return false
        }

        return true
    }

    // Combines every property that equals compares, in the same order, using the usual
    // multiply-by-31-and-add pattern; Int overflow simply wraps around. The properties are
    // mutable, so the hash changes whenever a setter or clear method runs, and a record used as a
    // HashMap key or kept in a HashSet must not be changed while it is stored there.
    override fun hashCode(): Int {
        // Seeds the hash with id; for an Int, hashCode returns the value itself, so id 2 starts
        // result at 2.
        var result = id.hashCode()
        result = 31 * result + validationDate.hashCode()
        result = 31 * result + validationType.hashCode()
        result = 31 * result + qrCodeData.hashCode()
        // Int is added as it is: with result at 5 and counterCount at 3 this step gives 31 * 5 + 3
        // = 158.
        result = 31 * result + counterCount
        result = 31 * result + contractSerialNumber.hashCode()
        result = 31 * result + contractValidityStartDate.hashCode()
        result = 31 * result + contractValidityEndDate.hashCode()
        result = 31 * result + tariffId.hashCode()
        result = 31 * result + contractProvider.hashCode()
        result = 31 * result + eventDateStamp.hashCode()
        result = 31 * result + eventTimeStamp.hashCode()
        result = 31 * result + eventNetworkId.hashCode()
        result = 31 * result + eventCode.hashCode()
        result = 31 * result + eventResult.hashCode()
        result = 31 * result + eventServiceProvider.hashCode()
        result = 31 * result + eventNotOkCounter.hashCode()
        // A null nullable property contributes 0, which keeps hashCode consistent with equals
        // treating two nulls as equal.
        result = 31 * result + (eventSerialNumber?.hashCode() ?: 0)
        result = 31 * result + eventDestination.hashCode()
        result = 31 * result + eventLocationId.hashCode()
        result = 31 * result + eventLocationGate.hashCode()
        result = 31 * result + eventDevice.hashCode()
        result = 31 * result + eventRouteNumber.hashCode()
        result = 31 * result + eventRouteVariant.hashCode()
        result = 31 * result + eventJourneyRun.hashCode()
        result = 31 * result + eventVehicleId.hashCode()
        result = 31 * result + eventLocationType.hashCode()
        result = 31 * result + eventJourneyInterchanges.hashCode()
        result = 31 * result + eventTotalJourneys.hashCode()
        result = 31 * result + (eventInterchangePassengers?.hashCode() ?: 0)
        result = 31 * result + eventJourneyDistance.hashCode()
        result = 31 * result + eventPriceAmount.hashCode()
        result = 31 * result + eventPriceUnit.hashCode()
        result = 31 * result + eventContractPointer.hashCode()
        result = 31 * result + eventAuthenticator.hashCode()
        result = 31 * result + eventDataDateFirstStamp.hashCode()
        result = 31 * result + eventDataTimeFirstStamp.hashCode()
        result = 31 * result + eventDataFirstLocation.hashCode()
        result = 31 * result + eventDataSimulation.hashCode()
        result = 31 * result + eventDataRouteDirection.hashCode()
        // Uses SdkDump's hashCode, which has to agree with its equals for the equals and hashCode
        // contract of this class to hold.
        result = 31 * result + (sdkDump?.hashCode() ?: 0)
        result = 31 * result + linkedTransportAid.hashCode()
        result = 31 * result + (counterBefore?.hashCode() ?: 0)
        result = 31 * result + (counterAfter?.hashCode() ?: 0)
        result = 31 * result + (contractPriceAmount?.hashCode() ?: 0)
        result = 31 * result + contractValidityInfoSaleDate.hashCode()
        return result
    }
    // Produces "SDKValidation(" followed by every property as name=value in declaration order,
    // with null values printed as "null". Labels use the Kotlin property names rather than the
    // JSON keys, and the dump is labelled sdkDumpInstance; linkedTransportAid is printed here
    // although Expose-filtered JSON leaves it out.
    override fun toString(): String {
        return "SDKValidation(" +
                "id=$id, " +
                "validationDate=$validationDate, " +
                "validationType=$validationType, " +
                "qrCodeData=$qrCodeData, " +
                "counterCount=$counterCount, " +
                "contractSerialNumber=$contractSerialNumber, " +
                "contractValidityStartDate=$contractValidityStartDate, " +
                "contractValidityEndDate=$contractValidityEndDate, " +
                "tariffId=$tariffId, " +
                "contractProvider=$contractProvider, " +
                "eventDateStamp=$eventDateStamp, " +
                "eventTimeStamp=$eventTimeStamp, " +
                "eventNetworkId=$eventNetworkId, " +
                "eventCode=$eventCode, " +
                "eventResult=$eventResult, " +
                "eventServiceProvider=$eventServiceProvider, " +
                "eventNotOkCounter=$eventNotOkCounter, " +
                "eventSerialNumber=$eventSerialNumber, " +
                "eventDestination=$eventDestination, " +
                "eventLocationId=$eventLocationId, " +
                "eventLocationGate=$eventLocationGate, " +
                "eventDevice=$eventDevice, " +
                "eventRouteNumber=$eventRouteNumber, " +
                "eventRouteVariant=$eventRouteVariant, " +
                "eventJourneyRun=$eventJourneyRun, " +
                "eventVehicleId=$eventVehicleId, " +
                "eventLocationType=$eventLocationType, " +
                "eventJourneyInterchanges=$eventJourneyInterchanges, " +
                "eventTotalJourneys=$eventTotalJourneys, " +
                "eventInterchangePassengers=$eventInterchangePassengers, " +
                "eventJourneyDistance=$eventJourneyDistance, " +
                "eventPriceAmount=$eventPriceAmount, " +
                "eventPriceUnit=$eventPriceUnit, " +
                "eventContractPointer=$eventContractPointer, " +
                "eventAuthenticator=$eventAuthenticator, " +
                "eventDataDateFirstStamp=$eventDataDateFirstStamp, " +
                "eventDataTimeFirstStamp=$eventDataTimeFirstStamp, " +
                "eventDataFirstLocation=$eventDataFirstLocation, " +
                "eventDataSimulation=$eventDataSimulation, " +
                "eventDataRouteDirection=$eventDataRouteDirection, " +
                "sdkDumpInstance=$sdkDump, " +
                "linkedTransportAid=$linkedTransportAid, " +
                "counterBefore=$counterBefore, " +
                "counterAfter=$counterAfter, " +
                "contractPriceAmount=$contractPriceAmount, " +
                "contractValidityInfoSaleDate=$contractValidityInfoSaleDate" +
                ")"
    }
}
