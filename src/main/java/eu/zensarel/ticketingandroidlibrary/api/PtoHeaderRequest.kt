/*
 * Request body sending an ApplicationRequest header with a pto-internal-reference string; both
 * fields are private and default to null.
 */
package eu.zensarel.ticketingandroidlibrary.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class PtoHeaderRequest(
    @SerializedName("header")
    @Expose
    private val header: ApplicationRequest? = null,

    @SerializedName("pto-internal-reference")
    @Expose
    private val ptoInternalReference: String? = null
)
