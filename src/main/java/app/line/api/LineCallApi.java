/*
 * Declares Retrofit Call endpoints for line data, which can be executed or enqueued. Both answer
 * with a list of DisruptionResponse.
 */
package app.line.api;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.disruption2.DisruptionResponse;

@kotlin.jvm.JvmSuppressWildcards
public interface LineCallApi {
    /**
     * Retrofit URL-encodes both path values before substituting them. For example, lineId "5" and
     * stopId "8012" give id-1/5/8012.
     */
    @GET("id-1/{line_id}/{stopId}")
    Call<List<DisruptionResponse>> fetchStopSchedule(
            @Path("line_id") String lineId,
            @Path("stopId") String stopId);

    @GET("id-1")
    Call<List<DisruptionResponse>> fetchLinesByType(
            @Query("type") String type);
}
