/*
 * Retrofit endpoint set for favourites, and each one declares a JSON content type. Two GETs fetch
 * addresses and the whole favourites state. A POST sends a FavoriteStopRequest, and a PUT sends
 * the LinesStopsPayload that FavoriteMapper.toEntities builds. Each method returns an unexecuted
 * Call that the caller runs.
 */
package app.favorite;

import java.util.List;

import okhttp3.ResponseBody;

import response.AddressResponse;
import response.AllFavoritesResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface FavoriteApi {
    @GET("id-3")
    @Headers({"Content-Type: application/json"})
    Call<List<AddressResponse>> fetchLines();

    @GET("id-37")
    @Headers({"Content-Type: application/json"})
    Call<AllFavoritesResponse> fetchInfo();

    @POST("id-3")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> postFavorites(@Body FavoriteStopRequest requestBody);

    @PUT("id-39")
    @Headers({"Content-Type: application/json"})
    Call<ResponseBody> putFavorites(@Body LinesStopsPayload requestBody);
}
