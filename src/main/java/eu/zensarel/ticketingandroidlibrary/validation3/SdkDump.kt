/*
 * Gson-mapped snapshot of a card dump: identifying fields, a mutable list of SdkFileData card
 * images and a list of ContractElement contracts.
 */
package eu.zensarel.ticketingandroidlibrary.validation3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ContractElement
import java.util.UUID

/**
 * applicationDumpReference gets a new random UUID at each construction unless one is passed, and
 * copy() keeps it. customerId, cardImages and contractList are var, so they can be reassigned
 * after construction.
 */
data class SdkDump(
    @SerializedName("application-dump-reference")
    @Expose
    val applicationDumpReference: String = UUID.randomUUID().toString(),

    @SerializedName("calypso-number")
    @Expose
    val calypsoNumber: String? = null,

    @SerializedName("customer-id")
    @Expose
    var customerId: String = "",

    @SerializedName("dump-date")
    @Expose
    val dumpDate: String? = null,

    @SerializedName("dump-type")
    @Expose
    val dumpType: Int? = null,

    @SerializedName("card-image")
    @Expose
    var cardImages: MutableList<SdkFileData>? = null,

    @SerializedName("contract-list")
    @Expose
    var contractList: List<ContractElement>? = null,
) {

    /**
     * Prints under the name SDKDump and labels cardImages as cardImage.
     */
    override fun toString(): String =
        "SDKDump(applicationDumpReference=$applicationDumpReference, calypsoNumber=$calypsoNumber, " +
            "customerId=$customerId, dumpDate=$dumpDate, dumpType=$dumpType, cardImage=$cardImages, " +
            "contractList=$contractList)"
}
