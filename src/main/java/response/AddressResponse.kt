/*
 * Holds a saved address as Gson reads it: id, name, type, order position, update time and the
 * nested place.
 */
package response

import app.itinerary2.PlaceResponse

import com.google.gson.annotations.SerializedName

data class AddressResponse(
    @SerializedName("ID")
    val id: String?,
    @SerializedName("NAME")
    val name: String?,
    @SerializedName("TYPE")
    val type: String?,
    @SerializedName("ORDER_ID")
    val orderId: String?,
    @SerializedName("PLACE")
    val place: PlaceResponse?,
    @SerializedName("UPDATED_AT")
    val updatedAt: String?
)
