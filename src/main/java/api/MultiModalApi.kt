/*
 * Declares the Retrofit calls for other operators' data, all under the id-60 path and its line and
 * station sub-paths. Each method only builds a Call, which the caller must then run.
 */
package api

import app.station.response.OtherOperatorDeparturesResponse
import app.station.response.OtherOperatorsLineDetailResponse
import app.station.response.VilloCambioCollectoModelResponse as StationResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Other operators' stops and departures (multimodal.service calls); paths are ApiEndpoints keys. */
interface MultiModalApi {
    /**
     * Retrofit leaves out a query parameter whose value is null, so date, time, page, page size
     * and locale may be omitted, while origin, destination and profile are always sent.
     */
    @GET("id-60")
    fun getOtherOperatorDepartures(
        @Query("origin") originId: String,
        @Query("destination") destinationId: String,
        @Query("date") date: String?,
        @Query("time") time: String?,
        @Query("page") page: Int?,
        @Query("page_size") pageSize: Int?,
        @Query("locale") locale: String?,
        @Query("profile") profile: String,
    ): Call<OtherOperatorDeparturesResponse>

    /**
     * Same endpoint, but only the route and the paging are sent, and both paging values are
     * required.
     */
    @GET("id-60")
    fun getOtherOperatorDeparturesPage(
        @Query("origin") originId: String,
        @Query("destination") destinationId: String,
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Call<OtherOperatorDeparturesResponse>

    /**
     * This lookup and the station lookup below both take a stop code and an operator, but they
     * answer different response types.
     */
    @GET("id-60/line")
    fun getOtherOperatorLineDetail(@Query("stop_code") stopCode: String, @Query("operator") operator: String): Call<OtherOperatorsLineDetailResponse>

    @GET("id-60/station")
    fun getStation(@Query("stop_code") stopCode: String, @Query("operator") operator: String): Call<StationResponse>
}
