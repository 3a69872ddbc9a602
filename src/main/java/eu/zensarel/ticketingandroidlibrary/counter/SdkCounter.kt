/*
 * Models one ticket counter mapped from JSON by Gson: an id, a type, a service id and seven
 * optional variant objects, each holding the counter content in its own layout. getEncodedValue
 * picks the first populated variant, with type 2 taking priority. It packs that variant's numbers
 * into a bit string and passes it to DataConverter for hex. getJourneysNumber reads a count from
 * the two variants that carry journeys. equals and hashCode cover the same eleven fields.
 */
package eu.zensarel.ticketingandroidlibrary.counter

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.time.DataConverter
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils
import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter

class SdkCounter(
    @Expose
    @SerializedName("counter-id")
    val counterId: Int = 0,

    @Expose
    @SerializedName("counter-type")
    val counterType: Int = 0,

    @Expose
    @SerializedName("service-id")
    var serviceId: Int = 0,

    @SerializedName("linkedTransportAid")
    var linkedTransportAid: String = "",

    @Expose
    @SerializedName("counter-type-as-date-and-number-of-journeys")
    val dateAndJourneys: CounterDateAndJourneys? = null,

    @Expose
    @SerializedName("counter-as-number-of-journeys")
    var journeys: CounterJourneys? = null,

    @Expose
    @SerializedName("counter-as-reverse-number-of-journey")
    val reverse: CounterReverse? = null,

    @Expose
    @SerializedName("counter-as-validity-start-date")
    val validityStart: CounterValidityStart? = null,

    @Expose
    @SerializedName("counter-as-date-and-number-of-days")
    val seasonDays: CounterSeason? = null,

    @Expose
    @SerializedName("counter-as-validity-start-time-and-journeys-number")
    val validityStartTimeAndJourneys: CounterValidityStartTimeAndJourneys? = null,

    @Expose
    @SerializedName("counter-as-validity-start-time-and-days-number")
    val validityStartTimeAndDays: CounterValidityStartTimeAndDays? = null
) {

    /**
     * Prefers the journeys variant, then the date-and-journeys one, and consults no other variant.
     * It returns 0 when neither holds a number; for example, a counter with only reverse set
     * yields 0.
     */
    fun getJourneysNumber(): Int {
        journeys?.let {
            return it.journeysNumber
        }

        if (dateAndJourneys?.journeysNumber != null) {
            return dateAndJourneys.journeysNumber
        }

        return 0;
    }

    /* Packs the counter's fields as bits and returns them as hex; on any failure the zero value is returned */
    fun getEncodedValue(): String {

        try {

            // Type 2 is checked before any field, so it wins even when other variants are set.
            // journeys must then be non-null, or the !! throws and the catch takes over. Example:
            // a journeysNumber of 5 is padded to 24 binary digits and then converted to hex.
            if (this.counterType == 2) {
                return DataConverter.binaryToHex(
                    NumberFormatter.toPaddedBinary(
                        this.journeys!!.journeysNumber,
                        24))
            } else if (this.dateAndJourneys != null) {
                // The date text and the 10-bit journeys count are joined, date first, before the
                // hex step.
                return DataConverter.binaryToHex(
                    this.dateAndJourneys.lastValidityDate?.let {
                        DataConverter.daysSince1997Text(
                            it
                        )
                    }
                            + this.dateAndJourneys.journeysNumber?.let {
                        NumberFormatter.toPaddedBinary(
                            it,
                            10
                        )
                    })
            } else if (this.reverse != null) {
                // reverseValue and the String fields below must hold decimal integer text. The
                // empty default or any non-numeric text makes toInt throw, which ends in the
                // catch.
                return DataConverter.binaryToHex(NumberFormatter
                    .toPaddedBinary(this.reverse.reverseValue.toInt(), 24) )
            } else if (this.validityStart != null) {

                // Eleven bits of start time are followed by 13 more bits, 24 in total; the two
                // start-time variants further down use the same split.
                return DataConverter.binaryToHex(NumberFormatter
                    .toPaddedBinary(this.validityStart.validityStartTime.toInt(), 11) +
                        NumberFormatter.toPaddedBinary(this.validityStart.rfu.toInt(), 13) )

            } else if (this.seasonDays != null) {
                // Unlike the date-and-journeys branch, the day count comes first here and the date
                // text second.
                return DataConverter.binaryToHex(NumberFormatter
                    .toPaddedBinary(this.seasonDays.seasonDays.toInt(),10)
                        + DataConverter.daysSince1997Text(this.seasonDays.seasonDate))
            } else if (this.validityStartTimeAndJourneys != null) {
                return DataConverter.binaryToHex(NumberFormatter
                    .toPaddedBinary(this.validityStartTimeAndJourneys!!
                        .validityStartTime.toInt(), 11) + NumberFormatter
                    .toPaddedBinary(this.validityStartTimeAndJourneys!!.value.toInt(), 13))
            } else if (this.validityStartTimeAndDays != null) {
                return DataConverter.binaryToHex(NumberFormatter
                    .toPaddedBinary(this.validityStartTimeAndDays
                        .validityStartTime.toInt(),11)
                        + NumberFormatter.toPaddedBinary(this.validityStartTimeAndDays
                    .seasonDays.toInt(),13))
            } else {
                // Reached when the type is not 2 and every variant is null.
                return DataConverter.toHexPadded(6,"0")
            }
        }
        catch (e: Exception) {
            // Every exception, including the !! and toInt failures above, is logged and swallowed,
            // so callers never see an error from this method.
            ErrorUtils.logException(e)
            return DataConverter.toHexPadded(6,"0")
        }

    }

    override fun toString(): String {
        return "SDKCounter(counterId=$counterId, counterType=$counterType, serviceId=$serviceId, linkedTransportAid=$linkedTransportAid, " +
                "counterTypeAsDateAndNumberOfJourneys=$dateAndJourneys, " +
                "counterAsNumberOfJourneys=$journeys, " +
                "counterTypeAsReverseNumberOfJourney=$reverse, " +
                "counterTypeAsValidityStartDate=$validityStart, " +
                "counterTypeAsDateAndNumberOfDays=$seasonDays, " +
                "counterTypeAsValidityStartTimeAndNumberOfJourneys=$validityStartTimeAndJourneys, " +
                "counterTypeAsValidityStartTimeAndNumberOfDays=$validityStartTimeAndDays)"
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true

        if (obj !is SdkCounter) return false

        // Nested variants are compared with !=. These classes have no equals override, so this
        // means reference identity: two counters holding separate but identical-looking variant
        // objects compare unequal.
        if (this.counterId != obj.counterId ||
            this.counterType != obj.counterType ||
            this.serviceId != obj.serviceId ||
            this.linkedTransportAid != obj.linkedTransportAid ||
            this.dateAndJourneys != obj.dateAndJourneys ||
            this.journeys != obj.journeys ||
            this.reverse != obj.reverse ||
            this.validityStart != obj.validityStart ||
            this.seasonDays != obj.seasonDays ||
            this.validityStartTimeAndJourneys != obj.validityStartTimeAndJourneys ||
            this.validityStartTimeAndDays != obj.validityStartTimeAndDays) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the same eleven fields as equals using a multiplier of 31, with null variants
        // counting as 0, so counters that are equal also hash alike.
        var result = counterId.hashCode()
        result = 31 * result + counterType
        result = 31 * result + serviceId
        result = result * 31 + linkedTransportAid.hashCode()
        result = result * 31 + (dateAndJourneys?.hashCode() ?: 0)
        result = result * 31 + (journeys?.hashCode() ?: 0)
        result = result * 31 + (reverse?.hashCode() ?: 0)
        result = result * 31 + (validityStart?.hashCode() ?: 0)
        result = result * 31 + (seasonDays?.hashCode() ?: 0)
        result = result * 31 + (validityStartTimeAndJourneys?.hashCode() ?: 0)
        result = result * 31 + (validityStartTimeAndDays?.hashCode() ?: 0)
        return result
    }
}
