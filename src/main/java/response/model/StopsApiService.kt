/*
 * Declares Retrofit suspend calls that read one stop by its id and the stops around a coordinate,
 * each answered as a raw Response that the caller checks.
 */
package response.model

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/** Stops of the network (StopsRepositoryImpl); paths are ApiEndpoints keys. */
interface StopsApiService {
    @GET("id-51/{id}")
    suspend fun getStop(@Path("id") id: String): Response<StopResponse>

    /**
     * Same path as StopsApi.getNearbyStops, but here the answer is read as a list of StopResponse
     * instead of PlaceResponse.
     */
    @GET("id-41")
    suspend fun getNearbyStops(
        @Query("lat") latitude: Double,
        @Query("lng") longitude: Double,
        @Query("cached") cachedOnly: Boolean,
    ): Response<List<StopResponse>>
}
