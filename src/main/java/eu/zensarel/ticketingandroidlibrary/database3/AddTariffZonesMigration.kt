/*
 * Adds two nullable text columns, authorizedZones and forbiddenZones, to SDKTariff for the upgrade
 * from version 10 to 11. Both default to an empty string rather than null.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

// Migration from version 10 to version 11 - Adding zones information to tariff table
class AddTariffZonesMigration : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE SDKTariff ADD authorizedZones TEXT DEFAULT ''")
            database.execSQL("ALTER TABLE SDKTariff ADD forbiddenZones TEXT DEFAULT ''")
        } catch (e: Exception) {
            // A failure in the first ALTER skips the second; either failure is only logged.
            ErrorUtils.logException(e)
        }
    }
}
