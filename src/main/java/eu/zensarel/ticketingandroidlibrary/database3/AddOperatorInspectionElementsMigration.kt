/*
 * Adds three nullable text columns to EventData in the upgrade from version 5 to 6:
 * sncbInspectionElements, delijnInspectionElements and validationDataHistory. Existing rows
 * receive null in each.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

//Migration from version 5 to version 6
class AddOperatorInspectionElementsMigration : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // The statements run in order inside one try, so a failure stops the later ones and is
        // only logged.
        try {
            database.execSQL("ALTER TABLE EventData ADD sncbInspectionElements TEXT DEFAULT null")
            database.execSQL("ALTER TABLE EventData ADD delijnInspectionElements TEXT DEFAULT null")
            database.execSQL("ALTER TABLE EventData ADD validationDataHistory TEXT DEFAULT null")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
