package be.evletor.mivb.mobile.line.database

import androidx.compose.material3.x_2
import androidx.lifecycle.k0_2
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import app.favorite.FavoriteQueryAction
import app.favorite.FavoritesDao
import app.favorite.stop.StopDatabase
import app.favorite.stop.StopItem
import app.favorite.stop.StopStore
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

    fun requestLineDetailFromDB(realTimeLineDetail: LineStatus, lineDetailLiveData: k0_2) {
        // Each call opens a new IO scope that nothing here cancels. The result is delivered only
        // through lineDetailLiveData.j.
        CoroutineScope(Dispatchers.IO).launch {
            val realTimeLine = realTimeLineDetail.realTimeLine
            val linedId = realTimeLine.id
            // A null direction is treated as "TERMINAL_B".
            val direction = realTimeLine.direction ?: "TERMINAL_B"

            val lineStopLinks = performSuspending((linesStopsDao as RoomCacheRepository).db, true, false, FavoriteQueryAction(linedId, direction, 3)) as List<LineStopEntity>
            val lineEntity = linesDao.findLine(linedId)

            val stops: MutableList<Stop> = mutableListOf()
            if (lineStopLinks.isNotEmpty()){
                // One blocking stop lookup per link, in query order, so the stops keep that order.
                // No links gives a line with an empty stop list.
                for (currentLineStopLink in lineStopLinks){
                    val currentStopId = currentLineStopLink.stopId
                    val stopEntity = performBlocking((stopsDaoOld as StopDatabase).db, true, false, x_2(currentStopId, 23)) as StopItem
                    val currentStop = Stop(stopEntity)
                    stops.add(currentStop)
                }
            }
            val line = Line(lineEntity)

            // Any exception while building the result is dropped, and nothing is posted.
            try {
                // A fresh LineStatus is posted rather than the input; only its realTimeLine is
                // set.
                val result = LineStatus()
                line.stops = stops
                result.realTimeLine = RealTimeLine(line)
                lineDetailLiveData.j(result)
            } catch (ex: Exception) {
            }
        }
    }

}
