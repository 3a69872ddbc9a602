package itinerary

import app.itinerary.data.ItinerariesResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/** The itinerary planner (ItinerariesFlow); paths are ApiEndpoints keys. */
interface ItineraryService {
    /** params: from / to (address, name, lat, lng), date and time options; skipped operators as a list. */
    @GET("id-4")
    suspend fun getItineraries(
        @QueryMap params: Map<String, String>,
        @Query("skip_transporters") skipTransporters: List<String>,
    ): Response<ItinerariesResponse>
}
