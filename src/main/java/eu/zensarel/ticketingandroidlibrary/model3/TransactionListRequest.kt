/*
 * Request body sending a batch of transaction status records with the header, card information and
 * a dump object, under transaction-list, card-information and dump.
 */
package eu.zensarel.ticketingandroidlibrary.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.e1.TransactionStatusEntity
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest
import eu.zensarel.ticketingandroidlibrary.model4.StartUpData
import eu.zensarel.ticketingandroidlibrary.validation3.SdkDump

/**
 * The list and the dump are non-null with defaults of an empty array and SdkDump(), so both keys
 * are always written, as [] and a default dump when the caller gives none.
 */
class TransactionListRequest(

	@SerializedName("header")
	@Expose
	private val header: ApplicationRequest? = null,

	@SerializedName("transaction-list")
	@Expose
	private val transactionStatusList: Array<TransactionStatusEntity> = arrayOf(),

	@SerializedName("card-information")
	@Expose
	private val cardInformation: StartUpData? = null,

	@SerializedName("dump")
	@Expose
	private var dump: SdkDump = SdkDump()
)
