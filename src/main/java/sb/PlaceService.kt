package sb

import app.itinerary2.PlaceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Place search details (PlaceDetailsFlow); paths are ApiEndpoints keys. */
interface PlaceService {
    @GET("id-5")
    suspend fun getPlaceDetails(@Query("id") placeId: String): Response<PlaceResponse>
}
