/*
 * Holds one dump as a Gson-serialisable record: a reference, calypso-number, customer, date and
 * type, plus the card image as SDKFileData entries and a contract list, each written under its
 * hyphenated key.
 */
package eu.zensarel.ticketingandroidlibrary.validation.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ContractElementForSupervisionForApiCalls
import java.util.UUID

@Keep
data class SDKDump (
    @Expose @SerializedName("application-dump-reference") val applicationDumpReference: String = UUID.randomUUID().toString(),
    @Expose @SerializedName("calypso-number") val calypsoNumber: String? = null,
    @Expose @SerializedName("customer-id") var customerId: String = "",
    @Expose @SerializedName("dump-date") val dumpDate: String? = null,
    @Expose @SerializedName("dump-type") val dumpType: Int? = null,
    @Expose @SerializedName("card-image") var cardImage: List<SDKFileData>? = null,
    @Expose @SerializedName("contract-list") var contractList: List<ContractElementForSupervisionForApiCalls>? = null,
)
