package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.Header

/**
 * Request entities for all [Zone] aggregation last update date.
 *
 * @property header The message header.
 */
@Keep
data class GetZoneLastUpdateDateRequest(
    @SerializedName("header")
    @Expose
    val header: Header? = null
)
