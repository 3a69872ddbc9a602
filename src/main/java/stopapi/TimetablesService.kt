package stopapi

import app.stop.TimetableEntry
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/** Retrofit interface of the stop screens' timetable (REST id-53). */
interface TimetablesService {
    /** The times of [lineId] in [direction] at [stopId] on [date] (UTC, "yyyy-MM-ddTHH:mm:ssZ"). */
    @GET("id-53")
    fun getTimetable(
        @Query("line_id") lineId: String,
        @Query("stop_id") stopId: String,
        @Query("direction") direction: String,
        @Query("date") date: String,
    ): Call<TimetableEntry>
}
