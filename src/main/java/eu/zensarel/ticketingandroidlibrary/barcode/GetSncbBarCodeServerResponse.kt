/*
 * Holds the parsed reply to the SNCB barcode request: returned data, a list of barcodes and two
 * activation-time strings.
 */
package eu.zensarel.ticketingandroidlibrary.barcode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addons.sncb.apicalls.domain.entities.SncbBarCode
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A key absent from
 * the reply therefore keeps its default, such as an empty list or an empty string.
 */
internal data class GetSncbBarCodeServerResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,
    @SerializedName("sncb-barcodes")
    @Expose
    val sncbBarCodes: ArrayList<SncbBarCode>? = arrayListOf(),
    @SerializedName("activation-time-backend")
    @Expose
    val activationTimeBackend: String = "",

    @SerializedName("activation-time-gap")
    @Expose
    val activationTimeGap: String = "",
)
