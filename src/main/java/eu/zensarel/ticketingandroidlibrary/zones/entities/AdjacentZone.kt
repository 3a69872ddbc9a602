package eu.zensarel.ticketingandroidlibrary.zones.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Adjacent-zone entity data.
 *
 * @property id unique [AdjacentZone] identifier.
 * @property zoneRelateds list of zones related to [AdjacentZone].
 *
 * @constructor Create empty [AdjacentZone].
 */
@Keep
data class AdjacentZone(
    @SerializedName("id")
    @Expose
    var id: Int? = 0,

    @SerializedName("relatedTo")
    @Expose
    var zoneRelateds: Array<Int?> = emptyArray(),
)
