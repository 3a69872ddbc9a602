/*
 * Gson-mapped wrapper reading an ApplicationRequest from the "header" key of a JSON response.
 */
package eu.zensarel.ticketingandroidlibrary.service

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

class HeaderResponse(
    @SerializedName("header")
    @Expose
    var header: ApplicationRequest? = null,

    )
