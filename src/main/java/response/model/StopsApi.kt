package response.model

import app.itinerary2.PlaceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/** Nearby stops as places (StopsRepositoryImplOld); paths are ApiEndpoints keys. */
interface StopsApi {
    @GET("id-41")
    suspend fun getNearbyStops(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("cached") cached: Boolean,
    ): Response<List<PlaceResponse>>
}
