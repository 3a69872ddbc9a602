/*
 * Adds the nullable text column stibInspectionElements to EventData, with null for existing rows,
 * in the upgrade from version 4 to 5.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

//Migration from version 4 to version 5
class AddFirstOperatorInspectionElementsMigration : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {

        try {
            database.execSQL("ALTER TABLE EventData ADD stibInspectionElements TEXT DEFAULT null")
        } catch (e: Exception) {
            // Failures are only logged; migrate returns normally either way.
            ErrorUtils.logException(e)
        }
    }
}
