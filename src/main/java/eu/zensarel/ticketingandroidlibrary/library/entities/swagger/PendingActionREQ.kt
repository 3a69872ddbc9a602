/*
 * Gson request body for a pending action, holding an optional header under its field name, card
 * information under "card-information" and an SDK dump under "dump".
 */
package eu.zensarel.ticketingandroidlibrary.library.entities.swagger

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import eu.zensarel.ticketingandroidlibrary.validation.entities.SDKDump

@Keep
class PendingActionREQ (

    @Expose
    val header: Header? = null,

    @Expose
    @SerializedName("card-information")
    var cardInformation: CardInformation? = null,

    @Expose
    @SerializedName("dump")
    var dump: SDKDump? = null
)
