package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * Received response data from server with the list of all [AdjacentZone].
 *
 * @property returnedData the returned data of the message.
 * @property adjacentZones the list of all [AdjacentZone].
 */
@Keep
data class GetAllAdjacentZoneServerResponse (
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("adjacent-zones")
    @Expose
    val adjacentZones: ArrayList<AdjacentZone>? = arrayListOf(),
)
