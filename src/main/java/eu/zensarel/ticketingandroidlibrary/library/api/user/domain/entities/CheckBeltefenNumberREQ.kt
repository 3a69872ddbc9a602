/*
 * Gson request body carrying a header and the value for the JSON key "pto-internal-reference";
 * both fields default to null.
 */
package eu.zensarel.ticketingandroidlibrary.library.api.user.domain.entities

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

@Keep
class CheckBeltefenNumberREQ(
    @Expose
    @SerializedName("header")
    val header: Header? = null,

    @Expose
    @SerializedName("pto-internal-reference")
    val ptoInternalReference: String? = null,
)
