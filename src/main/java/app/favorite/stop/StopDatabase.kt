/*
 * Stores stop rows in the app's Room database and reads favourite stops back from it. insertStops
 * writes rows in a blocking call. observeTables gives a flow that rereads every favourite stop
 * through readFavoriteStops each time the invalidation tracker reports a change to the named
 * tables. readFavoriteStops joins stops, favourite stops and lines, ordered by position.
 */
package app.favorite.stop

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import be.evletor.mivb.mobile.common.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import line.entity.LineEntity

/** StopStore over the app's Room database. */
class StopDatabase(@JvmField val db: RoomDatabase) : StopStore() {

    fun insertStops(stops: List<StopItem>) {
        // The flags ask for a write inside a transaction, so the whole list is inserted or none of
        // it is.
        performBlocking(db, false, true) { insertAdapter.insert(it, stops) }
    }

    override fun observeTables(vararg tables: String): Flow<List<FavoriteStopTransformation>> =
        db.invalidationTracker.createFlow(*tables).map {
            // Each invalidation reruns the read, so each emission is a fresh full list.
            performSuspending(db, true, false) { readFavoriteStops(it) }
        }

    companion object {
        /** The favourite stops in their order, each with its stop row (null when missing) and line. */
        @JvmStatic
        fun readFavoriteStops(connection: SQLiteConnection): List<FavoriteStopTransformation> {
            val statement = connection.prepare("select *, LineEntity.*, FavoriteStopEntity.direction from StopEntity inner join FavoriteStopEntity on FavoriteStopEntity.stopId = StopEntity.reference join LineEntity on FavoriteStopEntity.lineId = LineEntity.id order by position")
            try {
                // col[i] is the index of the i-th name here; for example, col[7] is direction.
                val col = listOf("reference", "type", "name", "stopAreaId", "pmr", "lat", "lng", "direction",
                    "id", "mode", "terminalA", "terminalB", "textColor", "backgroundColor", "line_PMR", "operator")
                    .map { getColumnIndexOrThrow(statement, it) }
                fun text(i: Int) = if (statement.isNull(col[i])) null else statement.getText(col[i])
                val result = ArrayList<FavoriteStopTransformation>()
                while (statement.step()) {
                    // The stop is null only when all seven stop columns (reference to lng) are
                    // null. The position is null only when both lat and lng are null.
                    val stop = if ((0..6).all { statement.isNull(col[it]) }) null else StopItem(
                        text(0) ?: "", text(1), text(2),
                        if (statement.isNull(col[5]) && statement.isNull(col[6])) null
                        else LatLng(statement.getDouble(col[5]), statement.getDouble(col[6])),
                        text(4), text(3)
                    )
                    // The favourite's direction (col 7) is passed into the line, and a null line
                    // id becomes an empty string.
                    result.add(FavoriteStopTransformation(stop,
                        LineEntity(text(8) ?: "", text(9), text(10), text(11), text(12), text(13), text(7), text(14), text(15))))
                }
                return result
            } finally {
                // The finally block closes the statement even when a lookup or read throws.
                statement.close()
            }
        }
    }
}
