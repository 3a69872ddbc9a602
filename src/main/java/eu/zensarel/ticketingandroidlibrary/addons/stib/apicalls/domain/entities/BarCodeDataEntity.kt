/*
 * Gson model that pairs one barcode payload string with its counter reference. @Keep and
 * @SerializedName keep the hyphenated JSON keys mapped after shrinking.
 */
package eu.zensarel.ticketingandroidlibrary.addons.stib.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class BarCodeDataEntity (

    @Expose
    @SerializedName("barcode-data")
    var barCodeData: String = "",

    @Expose
    @SerializedName("counter-reference")
    var counterValueReference: Int = 0
)
