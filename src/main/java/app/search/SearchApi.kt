package app.search

import dto.SearchDto
import dto.RecentSearchesDto
import app.itinerary2.PlaceRequest
import app.itinerary2.PlaceResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SearchApi {
    @Headers("Content-Type: application/json")
    @POST("id-13")
    fun postStops(
            @Body recentPlacesRequest: List<PlaceRequest>
    ): Call<List<PlaceResponse>>

    /**
     * Shares its path with searchStopsNearby; the two differ only by the lat and lng parameters.
     */
    @GET("id-8")
    fun searchStops(
            @Query("query") query: String,
            @Query("type") type: String,
            @Query("all") all: Boolean,
            @Query("limit") limit: Int
    ): Call<List<PlaceResponse>>

    @GET("id-8")
    fun searchStopsNearby(
            @Query("query") query: String,
            @Query("lat") currentLat: Double,
            @Query("lng") currentLng: Double,
            @Query("type") type: String,
            @Query("all") all: Boolean,
            @Query("limit") limit: Int
    ): Call<List<PlaceResponse>>

    /**
     * With coordinates, this path is asked about a given point. Without them, as in
     * getHomeLocation, it receives no query at all.
     */
    @GET("id-14")
    fun getCurrentLocation(
            @Query("lat") lat: Double,
            @Query("lng") lng: Double
    ): Call<RecentSearchesDto>

    /**
     * Sends no query parameters at all.
     */
    @GET("id-14")
    fun getHomeLocation(): Call<RecentSearchesDto>

    @GET("id-12")
    fun getPlaceDetails(
            @Query("query") query: String
    ): Call<SearchDto>

    /**
     * Same path as getPlaceDetails, with a position added; this variant suspends instead of
     * returning a Call.
     */
    @GET("id-12")
    suspend fun searchNearbyPlaces(
            @Query("query") query: String,
            @Query("lat") lat: Double,
            @Query("lng") lng: Double
    ): Response<SearchDto>

    @GET("id-12")
    suspend fun searchPlaces(
            @Query("query") query: String
    ): Response<SearchDto>

    /**
     * Same request as getCurrentLocation, in the suspending form.
     */
    @GET("id-14")
    suspend fun getLocationAt(
            @Query("lat") lat: Double,
            @Query("lng") lng: Double
    ): Response<RecentSearchesDto>

    @GET("id-14")
    suspend fun getDefaultLocation(): Response<RecentSearchesDto>
}
