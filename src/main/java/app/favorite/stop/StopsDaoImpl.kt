/*
 * Room-backed StopsDao: insertAll writes through the insertion adapter taken from StopDatabase,
 * getFavorites reads the joined favourite stops, and get reshapes those rows into
 * FavoriteLineData.
 */
package app.favorite.stop

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import app.favorite.FavoriteLineData
import be.evletor.mivb.mobile.common.PMR

class StopsDaoImpl(@JvmField val db: RoomDatabase) : StopsDao() {
    private val insertAdapter = StopDatabase(db).insertAdapter

    override suspend fun insertAll(stops: List<StopItem>) {
        // The flags ask Room for a writable connection inside one transaction, so the whole list
        // is written together.
        performSuspending(db, false, true) { insertAdapter.insert(it, stops) }
    }

    override suspend fun getFavorites(): List<FavoriteStopTransformation> =
        performSuspending(db, true, false) { StopDatabase.readFavoriteStops(it) }

    /**
     * Rows without a stop are dropped; a line whose direction is "TERMINAL_A" gets terminalA as
     * its destination, and any other direction gets terminalB.
     */
    override suspend fun get(): List<FavoriteLineData>? = getFavorites().mapNotNull { favorite ->
        favorite.stop?.let {
            FavoriteLineData(it.reference, it.shortName, it.name, it.latLng, 
                if (favorite.line.direction == "TERMINAL_A") favorite.line.terminalA else favorite.line.terminalB,
                favorite.line.direction, PMR.fromCode(it.pmrName), favorite.line.id)
        }
    }
}
