/*
 * Gson model of a DelijnBarCode: the barcode text with its uuid, contract reference, activation
 * time and valid-to time, all strings that default to empty.
 */
package eu.zensarel.ticketingandroidlibrary.addons.delijn.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DelijnBarCode(
    @Expose
    @SerializedName("activation-time")
    var activationTime: String = "",
    @Expose
    @SerializedName("valid-to-time")
    var validToTime: String = "",
    @Expose
    @SerializedName("barcode")
    var barCode: String = "",
    @Expose
    @SerializedName("uuid")
    var uuid: String = "",
    @Expose
    @SerializedName("contract-reference")
    var contractReference: String = ""
)
