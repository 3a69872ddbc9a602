package timetable

import app.stop.TimetableEntry
import be.evletor.mivb.mobile.stop.Timetable
import com.google.android.gms.measurement.internal.l2_2
import retrofit2.Call

/**
 * Loads the timetable of a line in one direction at a stop for a date (UTC, "yyyy-MM-ddTHH:mm:ssZ")
 * and gives it as a Timetable.
 */
class TimetableServiceCall(
    private val repository: TimetableRepository,
    private val lineId: String,
    private val stopId: String,
    private val direction: String,
    private val date: String,
) : l2_2(4) {

    override fun h(): Call<*> = repository.timetablesService.getTimetable(lineId, stopId, direction, date)

    override fun m(obj: Any?): Any = Timetable(obj as TimetableEntry?)
}
