/*
 * Describes one file entry of a dump's card image, keyed by lid with usage, index, ef-type and
 * value.
 */
package eu.zensarel.ticketingandroidlibrary.validation.entities

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.UUID

@Keep
data class SDKFileData (
    var id: String = UUID.randomUUID().toString(),
    @Expose @SerializedName("lid") val lid: String = "0",
    @Expose @SerializedName("file-usage") val fileUsage: Int = 0,
    @Expose @SerializedName("file-data-index") val fileDataIndex: Int = 0,
    @Expose @SerializedName("ef-type") val efType: String? = null,
    @Expose @SerializedName("file-value") val fileValue: String? = null,
)
