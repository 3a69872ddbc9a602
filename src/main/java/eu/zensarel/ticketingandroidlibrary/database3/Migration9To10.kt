/*
 * Migration 9→10 that adds contractPriceAmount and contractValidityInfoSaleDate to SDKValidation.
 * Errors are logged, not rethrown, and a failure in the first statement skips the second.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

class Migration9To10 : Migration(9, 10) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL("ALTER TABLE SDKValidation ADD contractPriceAmount INT DEFAULT null")
            // SQLite accepts NOT NULL on an added column only with a non-null default, which
            // existing rows receive.
            database.execSQL("ALTER TABLE SDKValidation ADD contractValidityInfoSaleDate TEXT NOT NULL DEFAULT ''")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
