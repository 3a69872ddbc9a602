/*
 * Holds one ticket counter read from JSON and turns it into a hex string. Gson fills the scalar
 * fields and the nullable variant objects. toHexString picks a variant by counterType and, for
 * other types, by a fixed priority order, then passes its values through o.g, dateToBinary and
 * binaryToHex. getRemainingTicket reads a journey count from the two journey-based variants. Any
 * exception while encoding is logged and replaced by the repeatString(6, "0") result.
 */
package eu.zensarel.ticketingandroidlibrary.counters.entities

import androidx.annotation.Keep
import com.google.android.gms.internal.mlkit_common.o
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import conversion.binaryToHex
import conversion.dateToBinary
import conversion.repeatString
import logging.ExceptionLogger
import java.util.Date

@Keep
data class SDKCounter(
    @SerializedName("counter-id")
    @Expose
    var counterId: Int = 0,
    @SerializedName("counter-type")
    @Expose
    var counterType: Int = 0,
    @SerializedName("service-id")
    @Expose
    var serviceId: Int = 0,
    var linkedTransportAid: String = "",
    @SerializedName("counter-type-as-date-and-number-of-journeys")
    @Expose
    var counterTypeAsDateAndNumberOfJourneys: SDKCounterTypeAsDateAndNumberOfJourneys? = null,
    @SerializedName("counter-as-number-of-journeys")
    @Expose
    var counterAsNumberOfJourneys: SDKCounterTypeAsNumberOfJourneys? = null,
    @SerializedName("counter-as-reverse-number-of-journey")
    @Expose
    var counterTypeAsReverseNumberOfJourney: SDKCounterTypeAsReverseNumberOfJourney? = null,
    @SerializedName("counter-as-validity-start-date")
    @Expose
    var counterTypeAsValidityStartDate: SDKCounterTypeAsValidityStartDate? = null,
    @SerializedName("counter-as-date-and-number-of-days")
    @Expose
    var counterTypeAsDateAndNumberOfDays: SDKCounterTypeAsDateAndNumberOfDays? = null,
    @SerializedName("counter-as-validity-start-time-and-journeys-number")
    @Expose
    var counterTypeAsValidityStartTimeAndNumberOfJourneys: SDKCounterTypeAsValidityStartTimeAndNumberOfJourneys? = null,
    @SerializedName("counter-as-validity-start-time-and-days-number")
    @Expose
    var counterTypeAsValidityStartTimeAndNumberOfDays: SDKCounterTypeAsValidityStartTimeAndNumberOfDays? = null
) {

    internal fun getStartDate(): Date? {
        return null
    }

    internal fun getEndDate(): Date? {
        return null
    }

    /**
     * Checks the plain journeys variant before the dated one: if both are set, with 5 and 3, the
     * result is 5. Returns 0 when neither gives a value, including when the dated variant exists
     * but its counterValue is null.
     */
    internal fun getRemainingTicket(): Int {
        if (this.counterAsNumberOfJourneys != null){
            return this.counterAsNumberOfJourneys!!.journeysNumber
        }

        if (this.counterTypeAsDateAndNumberOfJourneys?.counterValue != null) {
            return this.counterTypeAsDateAndNumberOfJourneys!!.counterValue!!
        }

        return 0
    }

    internal fun toHexString(): String {
        try {
            // Type 2 reads only counterAsNumberOfJourneys. Every other type, including the default
            // 0 when the JSON omits counter-type, goes to the checks below, where the first
            // non-null variant in their written order wins.
            when (counterType) {

                // Counter type 2 holds a plain number of journeys
                2 -> {
                    // If counterAsNumberOfJourneys is null, the !! throws and the catch below
                    // returns the fallback instead of an encoding.
                    val hexStringCounter = o.g(counterAsNumberOfJourneys!!.journeysNumber, 24)
                    return binaryToHex(hexStringCounter)
                }

                // Other types: the first counter variant that is set gets encoded
                else -> {
                    if (this.counterTypeAsDateAndNumberOfJourneys != null) {
                        // The date part is placed first, followed by the journey count passed to
                        // o.g with 10.
                        val hexStringDate = this.counterTypeAsDateAndNumberOfJourneys?.counterDate
                            ?.let { dateToBinary(it) }
                        val hexStringJourneys =
                            this.counterTypeAsDateAndNumberOfJourneys?.counterValue
                                ?.let { o.g(it, 10) }
                        return binaryToHex("$hexStringDate$hexStringJourneys")
                    }

                    if (this.counterTypeAsReverseNumberOfJourney != null) {
                        // Integer.parseInt accepts only an integer string. Text such as "abc", or
                        // an empty string, throws NumberFormatException, which ends in the logged
                        // fallback.
                        val hexStringJourneys = o.g(
                            Integer.parseInt(
                                this.counterTypeAsReverseNumberOfJourney!!.counterReverseValue
                            ),
                            24
                        )
                        return binaryToHex(hexStringJourneys)
                    }

                    if (this.counterTypeAsValidityStartDate != null) {
                        // The start time is passed with 11 and the RFU value with 13, and the two
                        // results are joined in that order. The two figures add up to 24, the
                        // figure used for the single-value cases above.
                        val validityStartDate =
                            o.g(
                                Integer.parseInt(
                                    this.counterTypeAsValidityStartDate!!.counterValidityStartTime
                                ),
                                11
                            )
                        val counterRFU = o.g(
                            Integer.parseInt(
                                this.counterTypeAsValidityStartDate!!.counterRFU
                            ),
                            13
                        )
                        return binaryToHex(validityStartDate + counterRFU)
                    }

                    if (this.counterTypeAsDateAndNumberOfDays != null) {
                        // Unlike the dated-journeys branch, the day count comes before the date
                        // here.
                        val seasonDays = o.g(
                            Integer.parseInt(
                                this.counterTypeAsDateAndNumberOfDays!!.counterSeasonDays
                            ),
                            10
                        )
                        val seasonDate =
                            dateToBinary(this.counterTypeAsDateAndNumberOfDays!!.counterSeasonDate)
                        return binaryToHex(seasonDays + seasonDate)
                    }

                    if (this.counterTypeAsValidityStartTimeAndNumberOfJourneys != null) {
                        // Same 11 and 13 split as the start-date branch, with the journey count in
                        // place of the RFU value.
                        val validityStartTime = o.g(
                            Integer.parseInt(
                                this.counterTypeAsValidityStartTimeAndNumberOfJourneys!!.counterValidityStartTime
                            ),
                            11
                        )
                        val journeysNumber = o.g(
                            Integer.parseInt(
                                this.counterTypeAsValidityStartTimeAndNumberOfJourneys!!.counterValue
                            ),
                            13
                        )
                        return binaryToHex(validityStartTime + journeysNumber)
                    }

                    if (this.counterTypeAsValidityStartTimeAndNumberOfDays != null) {
                        // Same 11 and 13 split again, carrying season days instead of journeys.
                        val validityStartTime = o.g(
                            Integer.parseInt(
                                this.counterTypeAsValidityStartTimeAndNumberOfDays!!.counterValidityStartTime
                            ),
                            11
                        )
                        val seasonsDays = o.g(
                            Integer.parseInt(
                                this.counterTypeAsValidityStartTimeAndNumberOfDays!!.counterSeasonDays
                            ),
                            13
                        )
                        return binaryToHex(validityStartTime + seasonsDays)
                    }

                    // Reached when counterType is not 2 and each of the six variants checked above
                    // is null.
                    return repeatString(6, "0")
                }
            }
        } catch (e: Exception) {
            // Catches both the NullPointerException from a !! and the NumberFormatException from
            // parseInt. After logging, control falls through to the same result as the no-variant
            // case.
            ExceptionLogger.logException(e, false)
        }
        return repeatString(6, "0")
    }
}
