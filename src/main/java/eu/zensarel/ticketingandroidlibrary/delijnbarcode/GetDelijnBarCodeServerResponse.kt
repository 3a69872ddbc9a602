/*
 * Maps a barcode server reply from JSON through Gson, with the two activation-time values kept as
 * raw strings. Every property has a default, so Kotlin emits a no-argument constructor, and keys
 * missing from the JSON keep the empty list or empty string.
 */
package eu.zensarel.ticketingandroidlibrary.delijnbarcode

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities.DelijnBarCode
import eu.zensarel.ticketingandroidlibrary.model4.ReturnedData

data class GetDelijnBarCodeServerResponse(
    @SerializedName("returned-data") @Expose
    val returnedData: ReturnedData?=null,

    @SerializedName("delijn-barcodes") @Expose
    val delijnBarCodes: ArrayList<DelijnBarCode>? = arrayListOf(),

    @SerializedName("activation-time-backend") @Expose
    val activationTimeBackend: String ="",

    @SerializedName("activation-time-gap") @Expose
    val activationTimeGap: String=""

)
