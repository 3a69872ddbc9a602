package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Requests entities for getting the list of all [AdjacentZone] from server.
 *
 * @property header The message header.
 */
@Keep
data class GetAllAdjacentZoneServerRequest(
    @SerializedName("header")
    @Expose
    val header: Header? = null,
)
