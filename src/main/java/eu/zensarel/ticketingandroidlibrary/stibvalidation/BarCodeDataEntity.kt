/*
 * One barcode payload paired with its counter reference, used as an element of the server data
 * response's barcode list.
 */
package eu.zensarel.ticketingandroidlibrary.stibvalidation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class BarCodeDataEntity(
    @Expose
    @SerializedName("barcode-data")
    var barCodeData: String = "",

    @Expose
    @SerializedName("counter-reference")
    var counterValueReference: Int = 0
)
