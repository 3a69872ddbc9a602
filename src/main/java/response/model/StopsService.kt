package response.model

import app.stop.ConnectionsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Departures at a stop (StopRepository and StopDataBundle: DeparturesRequest, ServiceCallTask, MultiTypeHolder); paths are ApiEndpoints keys. */
interface StopsService {
    @GET("id-44")
    fun getStopDepartures(@Query("stop_id") stopId: String, @Query("line_id") lineId: String): Call<AllDeparturesResponse>

    @GET("id-45")
    fun getStops(@Query("stop_id") stopId: String, @Query("line_id") lineId: String?): Call<ConnectionsResponse>

    /** A stop area's lines with their departures. */
    @GET("id-42")
    fun getLineDepartures(@Query("stop_id") stopId: String, @Query("line_id") lineId: String): Call<List<StopDepartureResponse>>

    @GET("id-57")
    fun getStop(@Query("stop_id") stopId: String): Call<List<StopDepartureResponse>>

    /** A stop area's stops, one a line and direction, each with its lift and escalator status (the stop info page). */
    @GET("id-57")
    fun getStopAreaDetails(@Query("stop_area_id") stopAreaId: String): Call<List<StopResponse>>
}
