/*
 * Request body that reports transaction statuses to the server, with the card's data and a card
 * dump.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.sales.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.database.transaction.entities.TransactionStatusDbEntity
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.CardInformation
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header
import eu.zensarel.ticketingandroidlibrary.validation.entities.SDKDump

/**
 * transactionStatusList defaults to an empty array and dump to a fresh SDKDump, so both are always
 * written. dump is a var and can be set after building the request.
 */
@Keep
class SendTransactionStatusREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("transaction-list")
    val transactionStatusList: Array<TransactionStatusDbEntity> = emptyArray(),

    @Expose
    @SerializedName("card-information")
    val cardInformation: CardInformation? = null,

    @Expose
    @SerializedName("dump")
    var dump: SDKDump = SDKDump(),
)
