/*
 * Retrofit declarations for place search, place details and location lookups. Several paths appear
 * twice: once returning a Call for callback or blocking use, and once taking a Continuation that
 * yields a Response, which is how a Kotlin suspend function looks from Java. Methods on the same
 * path differ only in which query values they send.
 */
package app.search;

import dto.SearchDto;
import dto.RecentSearchesDto;

import java.util.List;

import app.itinerary2.PlaceRequest;
import app.itinerary2.PlaceResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface SearchApi {

    /**
     * Sends the whole list as the JSON body in a single request.
     */
    @Headers("Content-Type: application/json")
    @POST("id-13")
    Call<List<PlaceResponse>> postStops(
            @Body List<PlaceRequest> recentPlacesRequest
    );

    /**
     * Every argument is sent on each call, so type, all and limit cannot be left out.
     */
    @GET("id-8")
    Call<List<PlaceResponse>> searchStops(
            @Query("query") String query,
            @Query("type") String type,
            @Query("all") boolean all,
            @Query("limit") int limit
    );
    /**
     * Same path as searchStops plus the caller's lat and lng.
     */
    @GET("id-8")
    Call<List<PlaceResponse>> searchStopsNearby(
            @Query("query") String query,
            @Query("lat") double currentLat,
            @Query("lng") double currentLng,
            @Query("type") String type,
            @Query("all") boolean all,
            @Query("limit") int limit
    );
    @GET("id-14")
    Call<RecentSearchesDto> getCurrentLocation(
            @Query("lat") double lat,
            @Query("lng") double lng
    );

    /**
     * Hits id-14 with no query, where getCurrentLocation sends lat and lng.
     */
    @GET("id-14")
    Call<RecentSearchesDto> getHomeLocation();

    @GET("id-12")
    Call<SearchDto> getPlaceDetails(
            @Query("query") String query
    );
    /**
     * Suspend form on id-12 that adds lat and lng to the query.
     */
    @GET("id-12")
    Object searchNearbyPlaces(
            @Query("query") String query,
            @Query("lat") double lat,
            @Query("lng") double lng,
            Continuation<? super Response<SearchDto>> continuation
    );

    /**
     * Suspend form of getPlaceDetails: same path, only the query text.
     */
    @GET("id-12")
    Object searchPlaces(
            @Query("query") String query,
            Continuation<? super Response<SearchDto>> continuation
    );


    /**
     * Suspend form of getCurrentLocation with the same two coordinates.
     */
    @GET("id-14")
    Object getLocationAt(
            @Query("lat") double lat,
            @Query("lng") double lng,
            Continuation<? super retrofit2.Response<RecentSearchesDto>> continuation
    );

    /**
     * Suspend form of getHomeLocation: same path, no query values.
     */
    @GET("id-14")
    Object getDefaultLocation(Continuation<? super Response<RecentSearchesDto>> continuation);


}
