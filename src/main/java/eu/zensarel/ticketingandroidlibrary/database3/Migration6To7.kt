/*
 * Room migration 6→7 that creates the Zone and AdjacentZone tables, each keyed by id. Both
 * statements share one try, so if the first fails the second is skipped, and the error is logged
 * rather than rethrown.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class Migration6To7 : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("CREATE TABLE `Zone` (" +
                    "`id` INT, " +
                    "`label` TEXT, " +
                    "PRIMARY KEY(`id`))")

            database.execSQL("CREATE TABLE `AdjacentZone` (" +
                    "`id` INT, " +
                    "`zoneRelateds` TEXT NOT NULL DEFAULT \"\", " +
                    "PRIMARY KEY(`id`))")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
