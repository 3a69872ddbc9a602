/*
 * Decodes one saved place, with its id, name, type and coordinates, via Gson.
 */
package app.itinerary.data

import com.google.gson.annotations.SerializedName
import location.LocationResponse

/**
 * The LATLNG key fills locationResponse.
 */
data class SaveItineraryPlaceResponse(
    @SerializedName("ID")
    val id: String?,
    @SerializedName("NAME")
    val name: String?,
    @SerializedName("TYPE")
    val type: String?,
    @SerializedName("LATLNG")
    val locationResponse: LocationResponse?,
)
