package timetable

import app.stop.TimetableEntry
import be.evletor.mivb.mobile.stop.Timetable
import app.core.common.NetworkResource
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
) : NetworkResource(4) {

    override fun createCall(): Call<*> = repository.timetablesService.getTimetable(lineId, stopId, direction, date)

    override fun processResponse(body: Any?): Any = Timetable(body as TimetableEntry?)
}
