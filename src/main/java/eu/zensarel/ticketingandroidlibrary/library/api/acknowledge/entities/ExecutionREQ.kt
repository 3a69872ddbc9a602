/*
 * Request body that reports the outcome of a step. Every field is nullable and defaults to null,
 * and Gson by default leaves null fields out of the JSON it writes.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.acknowledge.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header
import eu.zensarel.ticketingandroidlibrary.validation.entities.SDKDump

/**
 * step takes a plain String, so when it is filled from ExecutionResultStep, pass the enum's step
 * value: DELETE_SERVICE sends SERVICE_DELETION, not the enum name.
 */
@Keep
class ExecutionREQ(
    @Expose
    @SerializedName("header")
    var header: Header? = null,
    @Expose
    @SerializedName("step")
    var step: String? = null,
    @Expose
    @SerializedName("execution-code")
    var executionCode: Int? = null,
    @Expose
    @SerializedName("card-information")
    var cardInformation: CardInformation? = null,
    @Expose
    @SerializedName("transaction-id")
    var transactionId: String? = null,
    @Expose
    @SerializedName("dump")
    var dump: SDKDump? = null
)
