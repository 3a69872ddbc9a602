/*
 * Recreates SDKArticle for the upgrade from version 12 to 13 so that articleCode becomes a NOT
 * NULL primary key. Every row is copied through the table temp_TEST_Article, the old table is
 * dropped and the copy is renamed into its place. Failures are logged and rethrown.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

// Migration from version 12 to version 13 - Rebuilding article table
class RebuildArticleTableMigration : Migration(12, 13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS temp_TEST_Article (articleId INTEGER, tariffId INTEGER, articleName TEXT, articleCode TEXT NOT NULL DEFAULT '', " +
                        "startValidityDate TEXT, endValidityDate TEXT, price INTEGER, currency TEXT, vatAmount INTEGER, vatPercentage INTEGER, nbOfTicket INTEGER, " +
                        "quantity INTEGER, PRIMARY KEY(articleCode))"
            )

            // The INSERT names no target columns, so the SELECT must list the columns in the order
            // of temp_TEST_Article. A null or repeated articleCode in the old table makes this
            // insert fail.
            database.execSQL(
                "INSERT INTO temp_TEST_Article SELECT articleId, tariffId, articleName, articleCode, startValidityDate, endValidityDate, price, currency," +
                        "  vatAmount, vatPercentage, nbOfTicket, quantity FROM SDKArticle"
            )
            database.execSQL("DROP TABLE SDKArticle")
            database.execSQL("ALTER TABLE temp_TEST_Article RENAME TO SDKArticle")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            throw e
        }
    }
}
