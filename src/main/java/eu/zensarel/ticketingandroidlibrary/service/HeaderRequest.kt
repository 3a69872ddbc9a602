/*
 * Gson-mapped wrapper whose only field travels as a JSON object under the "header" key.
 */
package eu.zensarel.ticketingandroidlibrary.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class HeaderRequest(
    @SerializedName("header")
    @Expose
    var header: ApplicationRequest? = null,
)
