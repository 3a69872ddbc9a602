package dto

import com.google.gson.annotations.SerializedName

/** Reply of the combined search (id-12): matching lines and matching places; either may be absent. */
data class SearchDto(
    @SerializedName("LINES") val lines: SearchLinesDto?,
    @SerializedName("PLACES") val places: SearchPlacesDto?
)
