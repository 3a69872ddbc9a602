package be.evletor.mivb.mobile.common

import androidx.room.Room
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
    fun schemaOpensAndKeepsRows() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val sql = db.openHelper.writableDatabase
        sql.execSQL("INSERT INTO FavoriteLineEntity (lineId, direction, position) VALUES (?, ?, ?)", arrayOf("7", "2003", 0))
        sql.query("SELECT lineId, direction FROM FavoriteLineEntity").use {
            it.moveToFirst()
            assertEquals("7", it.getString(0))
            assertEquals("2003", it.getString(1))
        }
        db.close()
    }
}
