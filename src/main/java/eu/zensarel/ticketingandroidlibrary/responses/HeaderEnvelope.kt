/*
 * Gson model with a single ApplicationRequest under the JSON key header, null when the key is
 * absent.
 */
package eu.zensarel.ticketingandroidlibrary.responses

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class HeaderEnvelope(
    @Expose @SerializedName(value = "header")
    var header: ApplicationRequest? = null
)
