/*
 * Adds the NOT NULL text column validationModes to SDKTariff for the upgrade from version 14 to
 * 15, with an empty string for existing rows.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

// Migration from version 14 to version 15 - Add validationModes column to SDKTariff table
class AddTariffValidationModesMigration : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE SDKTariff ADD validationModes TEXT NOT NULL DEFAULT ''")
        } catch (e: Exception) {
            // Only logged; the migration still returns normally if the ALTER fails.
            ErrorUtils.logException(e)
        }
    }
}
