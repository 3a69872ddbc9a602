/*
 * Builds the line, stop and favourite-stop tables in an in-memory SQLite database, fills them
 * through the insertion adapters, and checks that StopDatabase.readFavoriteStops joins each
 * favourite to its stop and its line.
 */
package app.favorite.stop

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import be.evletor.mivb.mobile.common.LatLng
import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter
import favorites.FavoriteStopEntity
import line.entity.LineEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopDatabaseTest {
    @Test
    fun favouriteStopsComeInTheirOrderWithTheirLineAndDirection() {
        val db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("CREATE TABLE `LineEntity` (`id` TEXT NOT NULL, `mode` TEXT, `terminalA` TEXT, `terminalB` TEXT, `textColor` TEXT, `backgroundColor` TEXT, `direction` TEXT, `line_PMR` TEXT, `operator` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE `StopEntity` (`reference` TEXT NOT NULL, `type` TEXT, `name` TEXT, `stopAreaId` TEXT, `pmr` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`reference`))")
        // The key is line, stop and direction together, so the same stop can be a favourite once
        // per direction of a line.
        db.execSQL("CREATE TABLE `FavoriteStopEntity` (`lineId` TEXT NOT NULL, `stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `stopId`, `direction`))")
        LineEntityInsertionAdapter(0).insert(db, LineEntity("7", "TRAM", "Heysel", "Montgomery", "#fff", "#c5c", null, "NO_PMR", "STIB"))
        LineEntityInsertionAdapter(7).insert(db, listOf(StopItem("2002", "B", "Stop B", LatLng(50.8, 4.3), "NO_PMR", "area2"), StopItem("1001", "A", "Stop A", null, null, "area1")))
        // Stop 2002 is inserted before 1001, so the order 1001, 2002 asserted below is not the
        // insertion order.
        LineEntityInsertionAdapter(5).insert(db, listOf(FavoriteStopEntity("7", "2002", "TERMINAL_B", 1), FavoriteStopEntity("7", "1001", "TERMINAL_A", 0)))

        val favorites = StopDatabase.readFavoriteStops(db)

        assertEquals(listOf("1001", "2002"), favorites.map { it.stop?.reference })
        assertEquals(listOf("TERMINAL_A", "TERMINAL_B"), favorites.map { it.line.direction })
        // The name comes from the joined stop row and terminalB from the joined line row; the
        // favourite row holds neither.
        assertEquals("Stop B", favorites[1].stop?.shortName)
        assertEquals(50.8, favorites[1].stop?.latLng!!.latitude, 0.0)
        assertEquals("Montgomery", favorites[1].line.terminalB)
        db.close()
    }
}
