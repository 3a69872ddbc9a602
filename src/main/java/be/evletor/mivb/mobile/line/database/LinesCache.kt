/*
 * Builds a line's detail from local databases. It reads the line-to-stop links for one line and
 * direction, loads the stop row for each link, and wraps the line with those stops in a new
 * LineStatus. The work runs in a coroutine on Dispatchers.IO. The caller gets the result only
 * through the MutableLiveData it passes in, never as a return value.
 */
package be.evletor.mivb.mobile.line.database

import androidx.lifecycle.MutableLiveData
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.favorite.FavoriteQueryAction
import app.favorite.FavoritesDao
import app.favorite.stop.StopDatabase
import app.favorite.stop.StopItem
import app.favorite.stop.StopStore
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.line.Line
import be.evletor.mivb.mobile.line.LineDatabase
import be.evletor.mivb.mobile.line.LineMapper
import be.evletor.mivb.mobile.line.LineStatus
import be.evletor.mivb.mobile.line.LineStopEntity
import be.evletor.mivb.mobile.line.RealTimeLine
import be.evletor.mivb.mobile.stop.Stop
import executors.DispatchingExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import room.CacheRepository
import room.RoomCacheRepository

class LinesCache(
    val linesMapper: LineMapper,
    val linesDao: LineDatabase,
    val linesStopsDao: CacheRepository,
    val stopsDaoOld: StopStore,
    val favoriteLinesDao: FavoritesDao,
) {

    val stopsCache = DispatchingExecutor(0)

    fun requestLineDetailFromDB(realTimeLineDetail: LineStatus, lineDetailLiveData: MutableLiveData<LineStatus>) {
        // Each call opens a new IO scope that nothing here cancels. The result is delivered only
        // through lineDetailLiveData.postValue.
        CoroutineScope(Dispatchers.IO).launch {
            val realTimeLine = realTimeLineDetail.realTimeLine
            val linedId = realTimeLine.id
            // A real-time line without a direction is looked up as "TERMINAL_B".
            val direction = realTimeLine.direction ?: "TERMINAL_B"

            // Runs FavoriteQueryAction for this line and direction on the Room database behind
            // linesStopsDao and casts the result to the link list.
            val lineStopLinks = performSuspending((linesStopsDao as RoomCacheRepository).__db, true, false, FavoriteQueryAction(linedId, direction, 3)) as List<LineStopEntity>
            val lineEntity = linesDao.findLine(linedId)

            val stops = ArrayList<Stop>()
            if (lineStopLinks.isNotEmpty()){
                for (currentLineStopLink in lineStopLinks){
                    val currentStopId = currentLineStopLink.stopId
                    // Issues one stop query per link, so a line with 30 links makes 30 separate
                    // lookups, each blocking this IO thread.
                    val stopEntity = performBlocking((stopsDaoOld as StopDatabase).db, true, false) { connection ->
                        connection.prepare("select * from StopEntity where reference = ?").use { statement ->
                            if (currentStopId == null) statement.bindNull(1) else statement.bindText(1, currentStopId)
                            // Only the first matching row is read; no row gives null, and that
                            // link is skipped.
                            if (!statement.step()) null else {
                                fun text(column: String) = getColumnIndexOrThrow(statement, column).let { if (statement.isNull(it)) null else statement.getText(it) }
                                val lat = getColumnIndexOrThrow(statement, "lat")
                                val lng = getColumnIndexOrThrow(statement, "lng")
                                // LatLng is null only when both columns are null; a row with just
                                // one null column still yields a LatLng, reading that column
                                // through getDouble.
                                val latLng = if (statement.isNull(lat) && statement.isNull(lng)) null else LatLng(statement.getDouble(lat), statement.getDouble(lng))
                                // The row matched a non-null bound reference, so the !! on
                                // reference holds.
                                StopItem(text("reference")!!, text("type"), text("name"), latLng, text("pmr"), text("stopAreaId"))
                            }
                        }
                    } as StopItem? ?: continue
                    val currentStop = Stop(stopEntity)
                    stops.add(currentStop)
                }
            }
            // The Line is built even when no stops were found.
            val line = Line(lineEntity)

            try {
                val result = LineStatus()
                line.setStops(stops)
                result.realTimeLine = RealTimeLine(line)
                // postValue delivers the result to observers on the main thread, so it is safe to
                // call from this IO coroutine.
                lineDetailLiveData.postValue(result)
            } catch (ex: Exception) {
            }
        }
    }

}
