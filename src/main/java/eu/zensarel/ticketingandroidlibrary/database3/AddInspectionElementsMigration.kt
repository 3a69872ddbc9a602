/*
 * Adds the NOT NULL text column inspectionElements to EventData for the upgrade from version 3 to
 * 4, filling existing rows with an empty string.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

//Migration from version 3 to version 4
class AddInspectionElementsMigration : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {

        try {
            database.execSQL("ALTER TABLE EventData ADD inspectionElements TEXT NOT NULL DEFAULT \"\"")
        } catch (e: Exception) {
            // Logged and swallowed, so the upgrade carries on even if the column was not added.
            ErrorUtils.logException(e)
        }
    }
}
