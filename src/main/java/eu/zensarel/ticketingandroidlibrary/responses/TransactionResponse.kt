/*
 * Gson model of a transaction reply: header, step name, numeric execution code with its
 * description, card start-up data, transaction id and an SDK dump, each under its hyphenated key.
 */
package eu.zensarel.ticketingandroidlibrary.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump

/**
 * Every property defaults to null, so keys missing from the JSON leave their properties null
 * rather than failing.
 */
class TransactionResponse(
    @Expose @SerializedName(value = "header")
    var header: ApplicationRequest? = null,

    @Expose @SerializedName(value = "step")
    var step: String? = null,

    @Expose @SerializedName(value = "execution-code")
    var executionCode: Int? = null,

    @Expose @SerializedName(value = "execution-description")
    var executionDescription: String? = null,

    @Expose @SerializedName(value = "card-information")
    var cardInformation: StartUpData? = null,

    @Expose @SerializedName(value = "transaction-id")
    var transactionId: String? = null,

    @Expose @SerializedName(value = "dump")
    var dump: SdkDump? = null
)
