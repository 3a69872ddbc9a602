package response.model

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** A stop area's lines with their departures (StopDataBundle: DeparturesRequest, MultiTypeHolder); paths are ApiEndpoints keys. */
interface StopService {
    @GET("id-42")
    fun getLineDepartures(@Query("stop_id") stopId: String, @Query("line_id") lineId: String): Call<List<StopDepartureResponse>>

    @GET("id-57")
    fun getStop(@Query("stop_id") stopId: String): Call<List<StopDepartureResponse>>
}
