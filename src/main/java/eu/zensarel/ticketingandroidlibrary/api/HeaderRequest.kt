/*
 * Request body that wraps only an ApplicationRequest under the JSON key header, defaulting to
 * null.
 */
package eu.zensarel.ticketingandroidlibrary.api

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class HeaderRequest(
    @SerializedName("header")
    @Expose
    private val header: ApplicationRequest? = null
)
