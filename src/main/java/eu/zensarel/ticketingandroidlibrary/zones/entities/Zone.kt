package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Zone entity data.
 *
 * @property id unique [Zone] identifier.
 * @property label zone is placed in the public transport segments for the city name.
 *
 * @constructor Create empty [Zone].
 */
@Keep
data class Zone(
    @SerializedName("id")
    @Expose
    var id: Int? = 0,

    @SerializedName("label")
    @Expose
    var label: String? = "",
)
