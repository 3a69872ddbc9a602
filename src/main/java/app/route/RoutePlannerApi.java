/*
 * Retrofit declarations for line lookups and route requests; each returns a Call the caller must
 * execute or enqueue. Route posts carry a FavoriteStopsPayload body, the route id in the path and
 * a direction query, and some also send lat and lng.
 */
package app.route;

import app.api.response.LineDetailResponse;
import app.favorite.FavoriteStopsPayload;

import api.LineResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RoutePlannerApi {
/**
 * The text goes out as the query parameter, which Retrofit URL-encodes.
 */
@GET("id-38")
Call<List<LineResponse>> searchStops(@Query("query") String query);

@GET("id-2/{id}")
@Headers("Content-Type: application/json")
Call<LineDetailResponse> getJourney(
        @Path("id") String id
);


/**
 * Shares the id-49 path with planRouteByDirection; this one adds lat and lng.
 */
@POST("id-49/{id}")
@Headers("Content-Type: application/json")
Call<LineDetailResponse> updateRoute(
        @Path("id") String routeId,
        @Query("direction") String destination,
        @Query("lat") double lat,
        @Query("lng") double lng,
        @Body FavoriteStopsPayload payload
);

/**
 * Shares the id-52 path with planRoute but sends no position.
 */
@POST("id-52/{id}")
Call<LineDetailResponse> saveRoute(
        @Path("id") String routeId,
        @Query("direction") String destination,
        @Body FavoriteStopsPayload payload
);

/**
 * Same path and arguments as saveRoute, plus lat and lng query values.
 */
@POST("id-52/{id}")
Call<LineDetailResponse> planRoute(
        @Path("id") String routeId,
        @Query("direction") String destination,
        @Query("lat") double lat,
        @Query("lng") double lng,
        @Body FavoriteStopsPayload payload
);

/**
 * Unlike the id-52 posts, the id-49 posts both set a JSON content-type header.
 */
@Headers("Content-Type: application/json")
@POST("id-49/{id}")
Call<LineDetailResponse> planRouteByDirection(
        @Path("id") String id,
        @Query("direction") String direction,
        @Body FavoriteStopsPayload payload
);



}
