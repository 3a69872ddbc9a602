package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import eu.zensarel.ticketingandroidlibrary.library.entities.swagger.ReturnedData

/**
 * Received response data from server with the list of all [Zone].
 *
 * @property returnedData the returned data of the message.
 * @property zones list of all [Zone].
 */
@Keep
data class GetAllZoneServerResponse(
    @SerializedName("returned-data")
    @Expose
    val returnedData: ReturnedData? = null,

    @SerializedName("zones")
    @Expose
    val zones: ArrayList<Zone>? = arrayListOf()
)
