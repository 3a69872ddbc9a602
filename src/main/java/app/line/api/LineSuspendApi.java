/*
 * A suspend counterpart of LineCallApi.fetchLinesByType: the same id-1 path and type query, with
 * the list wrapped in a Response.
 */
package app.line.api;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

import app.disruption2.DisruptionResponse;

public interface LineSuspendApi {
    @GET("id-1")
    Object fetchLines(
            @Query("type") String type,
            Continuation<? super Response<List<DisruptionResponse>>> $completion);
}
