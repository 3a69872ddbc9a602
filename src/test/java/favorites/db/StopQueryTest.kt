/*
 * Runs StopQuery against an in-memory SQLite table made with the FavoriteStopEntity schema, whose
 * primary key is line, stop and direction together.
 */
package favorites.db

import androidx.sqlite.driver.AndroidSQLiteDriver
import androidx.sqlite.execSQL
import favorites.FavoriteStopEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StopQueryTest {
    @Test
    fun favouriteStopIsFoundOnlyForItsLineAndDirectionAndCanBeRemoved() {
        val db = AndroidSQLiteDriver().open(":memory:")
        db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteStopEntity` (`lineId` TEXT NOT NULL, `stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `stopId`, `direction`))")
        db.execSQL("INSERT INTO FavoriteStopEntity VALUES ('7', '2002', 'TERMINAL_A', 0)")

        // StopQuery takes the stop id before the line id, the reverse of the column order. With a
        // last argument of 1 it returns the matching row.
        assertEquals(FavoriteStopEntity("7", "2002", "TERMINAL_A", 0), StopQuery("2002", "7", "TERMINAL_A", 1).invoke(db))
        assertNull(StopQuery("2002", "7", "TERMINAL_B", 1).invoke(db))

        // With 0 the same key is removed, so the lookup that follows is expected to find nothing.
        StopQuery("2002", "7", "TERMINAL_A", 0).invoke(db)
        assertNull(StopQuery("2002", "7", "TERMINAL_A", 1).invoke(db))
        db.close()
    }
}
