/*
 * Gson-mapped description of one card file: its lid, usage, data index, EF type and value.
 */
package eu.zensarel.ticketingandroidlibrary.validation3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * id has no Gson annotations and defaults to a new random UUID, so two instances with the same
 * other values are unequal unless the same id is passed.
 */
data class SdkFileData(
    val id: String = java.util.UUID.randomUUID().toString(),

    @SerializedName("lid")
    @Expose
    private val lid: String = "0",

    @SerializedName("file-usage")
    @Expose
    private val fileUsage: Int = 0,

    @SerializedName("file-data-index")
    @Expose
    private val fileDataIndex: Int = 0,

    @SerializedName("ef-type")
    @Expose
    private val efType: String? = null,

    @SerializedName("file-value")
    @Expose
    private val fileValue: String? = null
) {

    override fun toString(): String =
        "SDKFileData(id=$id, lid=$lid, fileUsage=$fileUsage, fileDataIndex=$fileDataIndex, " +
            "efType=$efType, fileValue=$fileValue)"
}
