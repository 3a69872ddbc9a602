/*
 * Gson model of an add-on key: a public key plus start and end of validity, all read from JSON as
 * strings that default to empty.
 */
package eu.zensarel.ticketingandroidlibrary.addons.common.apicalls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AddOnKey(
    @Expose
    @SerializedName("public-key")
    var publicKey: String = "",
    @Expose
    @SerializedName("valid-at")
    var startValidityDate: String = "",
    @Expose
    @SerializedName("expire-at")
    var endValidityDate: String = ""
)
