/*
 * Migration 8→9 that adds nullable counterBefore and counterAfter integer columns to
 * SDKValidation. Existing rows get null. If the first statement fails, the second is skipped and
 * the error is only logged.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class Migration8To9 : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE SDKValidation ADD counterBefore INT DEFAULT null")
            database.execSQL("ALTER TABLE SDKValidation ADD counterAfter INT DEFAULT null")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
