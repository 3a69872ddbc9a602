package dto

import app.itinerary2.PlaceResponse
import com.google.gson.annotations.SerializedName

/** Reply of id-14: the most searched places, then the latest searched places. */
data class RecentSearchesDto(
    @SerializedName("TOP-RECENT-SEARCHES") val lineSearches: List<PlaceResponse>?,
    @SerializedName("RECENT-SEARCHES") val placeSearches: List<PlaceResponse>?
)
