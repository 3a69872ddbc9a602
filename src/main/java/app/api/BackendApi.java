package app.api;

import app.favorite.FavoriteStopsPayload;
import app.favorite.LinesStopsPlacesPayload;

import response.AddressResponse;
import response.AllFavoritesResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;

import kotlin.coroutines.Continuation;

import response.model.StopResponse;

public interface BackendApi {

        /**
         * The same path is read here and replaced by updateAllFavorites with PUT, so both must change
         * together.
         */
        @GET("id-37")
        @Headers("Content-Type: application/json")
        Object fetchAllFavorites(Continuation<? super Response<AllFavoritesResponse>> continuation);


        @GET("id-3")
        @Headers("Content-Type: application/json")
        Object fetchFavoritePlaces(Continuation<? super Response<List<AddressResponse>>> continuation);


        /**
         * Shares its path with fetchAllFavorites; the reply comes back as a raw body and is not parsed
         * into a model.
         */
        @PUT("id-37")
        @Headers("Content-Type: application/json")
        Call<ResponseBody> updateAllFavorites(@Body LinesStopsPlacesPayload payload);

        /**
         * Unlike its neighbours, this call sets no Content-Type header of its own.
         */
        @POST("id-40")
        Object fetchFavoriteStops(
                @Body FavoriteStopsPayload payload,
                Continuation<? super Response<java.util.List<StopResponse>>> continuation
        );
}
