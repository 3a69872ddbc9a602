/*
 * Adds authorizedLines to SDKTariff, contractValidityEndDate to Contract and five columns to
 * EventData during the upgrade from version 1 to 2. Existing rows get an empty string or 0 in the
 * NOT NULL columns.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

//Migration from version 1 to version 2
class AddEventAndContractColumnsMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {

        // All seven statements share one try, so a failing statement stops the ones after it. The
        // error is then only logged, and migrate returns normally.
        try {
            database.execSQL("ALTER TABLE SDKTariff ADD authorizedLines TEXT")
            database.execSQL("ALTER TABLE Contract ADD contractValidityEndDate TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE EventData ADD eventTypeTransport TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE EventData ADD eventTypeCircumstance INT NOT NULL DEFAULT '0'")
            database.execSQL("ALTER TABLE EventData ADD contractProvider TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE EventData ADD codeQRData TEXT NOT NULL DEFAULT \"\"")
            database.execSQL("ALTER TABLE EventData ADD tariffId TEXT NOT NULL DEFAULT \"\"")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
        }
    }
}
