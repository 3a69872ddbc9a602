/*
 * Checks that the old lines DAO joins favourites: after two lines and one favourite are stored,
 * getAll returns only the favourite line, carrying the favourite's value, while findLine still
 * finds the other line.
 */
package be.evletor.mivb.mobile.common

import androidx.room.Room
import favorites.FavoriteLine
import line.entity.LineEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {
    @Test
    fun favouriteLinesComeBackJoinedWithTheirLineInTheFavouriteDirection() {
        // In memory, so no rows outlive the test; main-thread queries let the DAO calls run
        // inline.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        db.linesDaoOld().insertAll(arrayListOf(
            LineEntity("7", "TRAM", "A", "B", "#000000", "#FFFFFF", null, "1", "STIB"),
            LineEntity("8", "BUS", "C", "D", "#000000", "#FFFFFF", null, "0", "STIB")))
        db.favoriteLinesDaoOld().insertFavoriteLine(FavoriteLine("7", "2003", 0))

        val favourites = db.linesDaoOld().getAll()
        assertEquals(listOf(LineEntity("7", "TRAM", "A", "B", "#000000", "#FFFFFF", "2003", "1", "STIB")), favourites)
        assertEquals("D", db.linesDaoOld().findLine("8").terminalB)
        db.close()
    }
}
