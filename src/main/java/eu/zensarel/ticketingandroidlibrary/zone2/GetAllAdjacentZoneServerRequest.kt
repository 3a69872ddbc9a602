/*
 * Gson request body for fetching adjacent zones, sending only the application header under the
 * JSON key header.
 */
package eu.zensarel.ticketingandroidlibrary.zone2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.model4.ApplicationRequest

data class GetAllAdjacentZoneServerRequest(
    @SerializedName("header")
    @Expose
    val header: ApplicationRequest? = null
)
