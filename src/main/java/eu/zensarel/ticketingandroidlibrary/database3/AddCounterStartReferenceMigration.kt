/*
 * Adds the nullable integer column counterStartReference to EventData when Room upgrades the
 * schema from version 13 to 14.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

// Migration from version 13 to version 14 - Adding counterStartReference column to EventData table
class AddCounterStartReferenceMigration : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE EventData ADD counterStartReference INTEGER DEFAULT null")
        } catch (e: Exception) {
            // The exception is logged but not rethrown, so migrate still returns normally if the
            // ALTER fails.
            ErrorUtils.logException(e)
        }
    }
}
