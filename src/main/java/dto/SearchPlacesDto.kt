package dto

import app.itinerary2.PlaceResponse
import com.google.gson.annotations.SerializedName

/** Places of a combined search: stop areas first, then points of interest, then other places. */
data class SearchPlacesDto(
    @SerializedName("STOPAREAS") val primaryPlaces: ArrayList<PlaceResponse>?,
    @SerializedName("GOOGLE_POIS") val secondaryPlaces: ArrayList<PlaceResponse>?,
    @SerializedName("GOOGLE_PLACES") val tertiaryPlaces: ArrayList<PlaceResponse>?
)
