/*
 * Adds a type column to SDKTariff for the upgrade from version 2 to 3. Through SQLite's integer
 * affinity, existing rows read the '0' default as the number 0.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

//Migration from version 2 to version 3
class AddTariffTypeMigration : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {

        try {
            database.execSQL("ALTER TABLE SDKTariff ADD type INT DEFAULT '0'")
        } catch (e: Exception) {
            // Errors are logged, not rethrown.
            ErrorUtils.logException(e)
        }
    }
}
