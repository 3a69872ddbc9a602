/*
 * Holds a card's environment and holder record as Gson-mapped fields and packs it into a hex
 * string. toHexString appends binary text in a fixed order: environment fields, a flag block,
 * optional birth date, ID number and company sections, a profile count and each HolderProfile's
 * own bits, then pads and converts. clearTickets and clearHolder change what that encoding holds.
 * Any exception during encoding is logged and gives an empty string.
 */
package eu.zensarel.ticketingandroidlibrary.library.database.environmentAndHolder.entities

import androidx.annotation.Keep

import kotlin.collections.asIterable as toIterable

import eu.zensarel.ticketingandroidlibrary.time.NumberFormatter as o
import eu.zensarel.ticketingandroidlibrary.date.encodeDate
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.date.DateParts

import eu.zensarel.ticketingandroidlibrary.time.DataConverter as EncodingUtils

import eu.zensarel.ticketingandroidlibrary.library.database.holderprofile.entities.HolderProfile

import logging.ExceptionLogger

import java.util.Calendar
import java.util.TimeZone

import strings.parseIntOrNull
import strings.repeatText

@Keep
class EnvironmentAndHolder(
    var envAndHolderLinkedTransportAid: String = "",

    @SerializedName("service-id")
    @Expose
    var serviceId: Int = 0,

    @SerializedName("env-id")
    var envId: Int = 0,


    @SerializedName("env-application-version-number")
    @Expose
    var envApplicationVersionNumber: Int? = 0,

    @SerializedName("env-network-id")
    @Expose
    var envNetworkId: String? = "0",

    @SerializedName("env-application-issuer-id")
    @Expose
    var envApplicationIssuerId: Int? = 0,


    @SerializedName("env-application-validity-end-date")
    @Expose
    var envApplicationValidityEndDate: String? = "",

    @SerializedName("holder-birth-date")
    @Expose
    var holderBirthDate: String? = "",

    @SerializedName("holder-id-number")
    @Expose
    var holderIdNumber: String? = "",

    @SerializedName("holder-info-gender")
    @Expose
    var holderInfosGender: String = "",


    @SerializedName("holder-info-language")
    @Expose
    var holderInfosLanguage: String = "",

    @SerializedName("holder-zip-code")
    @Expose
    var holderZipCode: String? = "",

    @SerializedName("holder-info-company")
    @Expose
    var holderInfosCompany: Int = 0,


    @SerializedName("holder-profile-list")
    @Expose
    var holderProfileList: Array<HolderProfile>? = arrayOf(),


) {

    /** Drops the holder's profiles (the tickets the holder is entitled to), as on a new card. */
    fun clearTickets() {
        // An empty array makes toHexString write the profile flag as 0, a count of 0 and no
        // profile bits.
        holderProfileList = arrayOf()
    }

    /** Resets the holder's personal data to the empty defaults, as on a new card. */
    fun clearHolder() {
        // Afterwards the birth date, ID number and company flags encode as zeros and none of those
        // three sections is appended.
        holderBirthDate = ""
        holderIdNumber = ""
        holderInfosGender = ""
        holderInfosLanguage = ""
        holderZipCode = ""
        holderInfosCompany = 0
    }

    // Builds the binary encoding of this environment and holder, padded with zeros to 464 bits, and returns it as hex.
    internal fun toHexString(): String {
        try {
            var strVal: String = ""
            strVal = strVal + o.toPaddedBinary(envApplicationVersionNumber ?: 0, 6)

            val envDirectoryOptions = "0000111"
            strVal = strVal + envDirectoryOptions

            // A null or empty network id, or one parseIntOrNull rejects, is encoded as 0 instead
            // of failing.
            strVal = strVal + if (this.envNetworkId.isNullOrEmpty() || envNetworkId?.parseIntOrNull() == null) {
                o.toBcdBinary(0, 24)
            }else{
                o.toBcdBinary(envNetworkId?.toInt() ?: 0, 24)
            }

            strVal = strVal + o.toPaddedBinary(envApplicationIssuerId ?: 0, 5)

            // A null end date is passed as "0"; the empty default is passed unchanged.
            strVal = strVal + EncodingUtils.daysSince1997Code(envApplicationValidityEndDate ?: "0")

            //Fields availability flags

            var environmentAndHolderList = ""

            //Reserved
            environmentAndHolderList += "0"

            // The flag block is ten characters: reserved zeros at positions 1, 5, 7 and 10, birth
            // date taking three.
            val availabilityHolderBirthDate = if(holderBirthDate?.isNotEmpty() == true) "110" else "000"
            environmentAndHolderList += availabilityHolderBirthDate

            //Reserved
            environmentAndHolderList += "0"

            val availabilityHolderIdNumber = if(holderIdNumber?.isNotEmpty() == true) "1" else "0"
            environmentAndHolderList += availabilityHolderIdNumber

            //Reserved
            environmentAndHolderList += "0"

            // Any non-zero holderInfosCompany sets this flag, and the same test gates the gender,
            // language and zip code section.
            val availabilityHolderInfosCompany = if(holderInfosCompany!=0) "1" else "0"
            environmentAndHolderList += availabilityHolderInfosCompany

            // The flag is 0 for a null or empty list.
            val availabilityHolderProfileList = if(holderProfileList.isNullOrEmpty()) "0" else "1"
            environmentAndHolderList += availabilityHolderProfileList

            //Reserved
            environmentAndHolderList += "0"

            strVal += environmentAndHolderList.trim()

            // The date is parsed twice; one parseDateSafe rejects adds no date bits.
            if (holderBirthDate?.isNotEmpty() == true && holderBirthDate?.let { EncodingUtils.parseDateSafe(it) } !=null){

                val calendar: Calendar = Calendar.getInstance(TimeZone.getDefault())
                calendar.time = EncodingUtils.parseDateSafe(holderBirthDate ?: "")

                val year: Int = calendar.get(Calendar.YEAR)
                // Calendar.MONTH counts from 0, hence +1; only the month is zero-padded, e.g. 5
                // March 2001 gives "2001", "03", "5".
                val month = calendar.get(Calendar.MONTH) + 1
                val day: Int = calendar.get(Calendar.DAY_OF_MONTH)

                strVal += encodeDate(DateParts(year.toString(),String.format("%02d",month),day.toString()))
            }
            if (holderIdNumber?.isNotEmpty() == true){

                strVal += EncodingUtils.decimalToBinary52(holderIdNumber ?: "0")
            }
            if(holderInfosCompany!=0) {
                // Gender, language and zip code each fall back to 0 when empty or non-numeric, so
                // bad text never aborts encoding.
                strVal += if(holderInfosGender.isNullOrEmpty() || holderInfosGender?.parseIntOrNull() == null) {
                    o.toBcdBinary(0, 2)
                }else{
                    o.toBcdBinary(holderInfosGender?.toInt() ?: 0, 2)
                }

                strVal += if(holderInfosLanguage.isNullOrEmpty() || holderInfosLanguage?.parseIntOrNull() == null) {
                    o.toBcdBinary(0, 3)
                }else{
                    o.toBcdBinary(holderInfosLanguage?.toInt() ?: 0, 3)
                }
                strVal += if(holderZipCode.isNullOrEmpty() || holderZipCode?.parseIntOrNull() == null) {
                    o.toBcdBinary(0, 14)
                }else{
                    o.toBcdBinary(holderZipCode?.toInt() ?: 0, 14)
                }

                strVal += o.toBcdBinary(0, 5)

                strVal += o.toBcdBinary(holderInfosCompany, 5)
            }

            // The count is written even for a null or empty list, as 0.
            strVal += o.toPaddedBinary(holderProfileList?.size ?: 0, 4)

            if (!holderProfileList.isNullOrEmpty()) {
                var stringHolderProfileList = ""
                // If any profile fails to encode, the failure is logged and the whole encoding
                // returns an empty string.
                try {
                    // Profiles are joined in array order with no separator.
                    stringHolderProfileList = holderProfileList
                        ?.toIterable()?.map { environmentAndHolder ->

                            val finalData = environmentAndHolder.toBinaryString()

                            return@map finalData
                        }?.joinToString("") { it } ?: ""

                } catch (e: Exception) {
                    ExceptionLogger.log(e, false)
                    // Same empty result as the outer catch, so callers cannot tell which step
                    // failed.
                    return ""
                }

                strVal += stringHolderProfileList

            }

            val currentStrValLength = strVal.length
            val requiredLength = 464

            // Shorter text is padded with zeros to 464 characters, e.g. 300 gains 164; longer text
            // is neither cut nor rejected.
            if (currentStrValLength < requiredLength) {
                val zerosToAdd = requiredLength - currentStrValLength
                strVal += repeatText(zerosToAdd,"0")
            }

            return EncodingUtils.binaryToHex(strVal)

        } catch (e: Exception) {
            // Callers should treat an empty string as an encoding failure.
            ExceptionLogger.log(e, false)
            return ""
        }
    }

}
