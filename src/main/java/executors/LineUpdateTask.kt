/*
 * Stores or clears cached data for one real-time line, chosen by kind. With LINE_STATUS, the
 * line's stops go to the stop database only if the line is a favorite. The line row and the
 * ordered line-stop links are always inserted afterwards. Any other kind deletes the stored stops
 * for the line's id and direction.
 */
package executors

import app.favorite.stop.StopItem
import app.favorite.stop.StopDatabase
import be.evletor.mivb.mobile.line.LineStatus
import be.evletor.mivb.mobile.line.LineStopEntity
import be.evletor.mivb.mobile.line.database.LinesCache
import line.entity.LineEntity

class LineUpdateTask constructor(
    private val linesCache: LinesCache,
    private val realTimeLine: LineStatus,
    private val kind: Int
) : Runnable {

    companion object {
        /**
         * The only kind that inserts; every other value deletes.
         */
        const val LINE_STATUS = 0
    }

    override fun run() {
        when (kind) {
            LINE_STATUS -> {
                val linesStops: MutableList<LineStopEntity> = ArrayList()
                val stops = mutableListOf<StopItem>()
                // A null direction is looked up as TERMINAL_B, the same default used for the
                // inserted links and the delete branch.
                if (linesCache.favoriteLinesDao.getFavoriteLine(
                        realTimeLine.realTimeLine.id,
                        if (realTimeLine.realTimeLine.direction == null) "TERMINAL_B" else realTimeLine.realTimeLine.direction
                    ) != null
                ) {
                    var direction: String? = "TERMINAL_B"
                    if (realTimeLine.realTimeLine.direction != null) {
                        direction = realTimeLine.realTimeLine.direction
                    }
                    for (stop in realTimeLine.realTimeLine.stops) {
                        // Skipped stops still count toward the order value, which is the stop's
                        // index in the full list: for [A, null, B], B gets order 2.
                        if(stop == null || stop.stopId == null) continue
                        linesStops.add(
                            LineStopEntity(
                                realTimeLine.realTimeLine.id, "${stop.stopId}", direction!!,
                                realTimeLine.realTimeLine.stops.indexOf(stop)
                            )
                        )
                        stops.add(StopItem(stop))
                    }
                    (linesCache.stopsDaoOld as StopDatabase).insertStops(stops)
                }
                // This runs even for non-favorite lines; a null id is stored as an empty string.
                linesCache.linesDao.insert(
                    LineEntity(
                        realTimeLine.realTimeLine.id ?: "",
                        realTimeLine.realTimeLine.mode,
                        realTimeLine.realTimeLine.terminalA.name,
                        realTimeLine.realTimeLine.terminalB.name,
                        realTimeLine.realTimeLine.frontColor,
                        realTimeLine.realTimeLine.backColor,
                        realTimeLine.realTimeLine.direction,
                        realTimeLine.realTimeLine.PMR?.code,
                        realTimeLine.realTimeLine.operator
                    )
                )
                // For a non-favorite line this list is empty.
                linesCache.linesStopsDao.insert(linesStops)
            }
            else -> {
                linesCache.linesStopsDao.deleteLineStops(realTimeLine.realTimeLine.id,
                        if (realTimeLine.realTimeLine.direction == null) "TERMINAL_B" else realTimeLine.realTimeLine.direction)
            }
        }
    }
}
