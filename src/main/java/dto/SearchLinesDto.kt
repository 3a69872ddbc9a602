package dto

import api.LineResponse
import com.google.gson.annotations.SerializedName

/** Lines of a combined search, by mode: metro first, then tram, then bus. */
data class SearchLinesDto(
    @SerializedName("METRO") val primaryLines: ArrayList<LineResponse>?,
    @SerializedName("TRAM") val secondaryLines: ArrayList<LineResponse>?,
    @SerializedName("BUS") val tertiaryLines: ArrayList<LineResponse>?
)
