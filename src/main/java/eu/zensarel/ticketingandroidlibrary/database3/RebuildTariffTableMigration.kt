/*
 * Recreates SDKTariff for the upgrade from version 11 to 12 so that the text tariffId becomes its
 * primary key. All rows are copied through temp_TEST, the old table is dropped and the copy is
 * renamed into place. Errors are logged and rethrown, so Room sees the failure.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

// Migration from version 11 to version 12 - Rebuilding tariff table
class RebuildTariffTableMigration : Migration(11, 12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // The NOT NULL constraints on tariffId, multiTraveler and contractTariffProvider also
            // apply to copied rows. A column default does not replace an explicitly copied null,
            // so a null in any of these makes the following insert fail.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_TEST (id INTEGER, name TEXT, tariffPaperId INTEGER, tariffId TEXT NOT NULL DEFAULT '', tariffIdIsMultiOperator INTEGER, tariffDescription TEXT, alert TEXT, duration INTEGER, displayPriority INTEGER, available INTEGER, rebuildable INTEGER, certificate INTEGER, type INTEGER, typeLabel TEXT, authorizedLines TEXT, forbiddenLines TEXT, connectionDuration INTEGER, travelDuration INTEGER, usageDuration INTEGER, articles TEXT, multiTraveler INTEGER NOT NULL DEFAULT 'null', contractTariffProvider INTEGER NOT NULL DEFAULT 'null', authorizedZones TEXT, forbiddenZones TEXT, PRIMARY KEY(tariffId))"
            )

            // The positional INSERT depends on the SELECT listing all 24 columns in the same order
            // as the create statement above.
            database.execSQL(
                "INSERT INTO temp_TEST SELECT id, name, tariffPaperId, tariffId, tariffIdIsMultiOperator, tariffDescription, alert, duration," +
                        "  displayPriority, available, rebuildable, certificate, type, typeLabel, authorizedLines, forbiddenLines, connectionDuration, travelDuration," +
                        "  usageDuration, articles, multiTraveler, contractTariffProvider, authorizedZones, forbiddenZones FROM SDKTariff"
            )
            database.execSQL("DROP TABLE SDKTariff")
            database.execSQL("ALTER TABLE temp_TEST RENAME TO SDKTariff")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            throw e
        }
    }
}
