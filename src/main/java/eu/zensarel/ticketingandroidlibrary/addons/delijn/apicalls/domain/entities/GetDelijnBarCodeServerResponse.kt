/*
 * Response holding the returned-data block and the list of DelijnBarCode entries read from the
 * delijn-barcodes JSON key.
 */
package eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

import java.util.ArrayList

/**
 * delijnBarCodes is declared nullable even though it defaults to an empty list, so check it for
 * null before iterating.
 */
@Keep
data class GetDelijnBarCodeServerResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("delijn-barcodes")
    @Expose
    val delijnBarCodes: ArrayList<DelijnBarCode>? = arrayListOf()
)
