/*
 * Rebuilds SDKArticle and SDKTariff for the upgrade from version 15 to 16 by copy and swap. For
 * each table it creates a new table with stricter column constraints, copies every row while
 * turning nulls into defaults, drops the old table and renames the new one into its place. The
 * article table is finished before the tariff table is touched. Unlike the column-adding
 * migrations, any failure here is logged and then rethrown, so the exception reaches Room instead
 * of migrate returning normally.
 */
package eu.zensarel.ticketingandroidlibrary.database3

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import eu.zensarel.ticketingandroidlibrary.time.ErrorUtils

//Migration from version 15 to version 16
class RebuildArticleAndTariffTablesMigration : Migration(15, 16) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // The new article layout makes articleId, tariffId, articleName and price NOT NULL and
            // keeps articleCode as the NOT NULL primary key.
            db.execSQL(
                """
                        CREATE TABLE IF NOT EXISTS `SDKArticle_new` (
                            `articleId` INTEGER NOT NULL,
                            `tariffId` INTEGER NOT NULL,
                            `articleName` TEXT NOT NULL,
                            `articleCode` TEXT NOT NULL,
                            `startValidityDate` TEXT,
                            `endValidityDate` TEXT,
                            `price` INTEGER NOT NULL,
                            `currency` TEXT,
                            `vatAmount` INTEGER,
                            `vatPercentage` INTEGER,
                            `nbOfTicket` INTEGER,
                            `quantity` INTEGER,
                            PRIMARY KEY(`articleCode`)
                        )
                    """.trimIndent()
            )

            // IFNULL fills the columns that became NOT NULL. A row with price null arrives with
            // price 0, and a null articleName becomes ''. The other columns are copied unchanged,
            // so a repeated articleCode would break the primary key and abort the insert, and with
            // it the migration.
            db.execSQL(
                """
                        INSERT INTO `SDKArticle_new`(
                            `articleId`, `tariffId`, `articleName`, `articleCode`, `startValidityDate`, `endValidityDate`, `price`, `currency`, `vatAmount`, `vatPercentage`, `nbOfTicket`, `quantity`
                        )
                        SELECT
                            IFNULL(`articleId`, 0),
                            IFNULL(`tariffId`, 0),
                            IFNULL(`articleName`, ''),
                            `articleCode`,
                            `startValidityDate`,
                            `endValidityDate`,
                            IFNULL(`price`, 0),
                            `currency`,
                            `vatAmount`,
                            `vatPercentage`,
                            `nbOfTicket`,
                            `quantity`
                        FROM `SDKArticle`
                    """.trimIndent()
            )

            // The old table is dropped only after the copy has succeeded. The rename then gives
            // the new table the old name back.
            db.execSQL("DROP TABLE `SDKArticle`")
            db.execSQL("ALTER TABLE `SDKArticle_new` RENAME TO `SDKArticle`")

            // The new tariff layout leaves out the id column that the version 11-to-12 rebuild
            // kept. It marks the flag, duration, type, articles and validationModes columns NOT
            // NULL, and keys rows on the text tariffId.
            db.execSQL(
                """
                        CREATE TABLE IF NOT EXISTS `SDKTariff_new` (
                            `name`   TEXT NOT NULL,
                            `tariffPaperId` INTEGER,
                            `tariffId`  TEXT NOT NULL,
                            `tariffIdIsMultiOperator`  INTEGER NOT NULL,
                            `tariffDescription`  TEXT,
                            `alert`   TEXT,
                            `duration`   INTEGER NOT NULL,
                            `displayPriority`  INTEGER,
                            `available`  INTEGER NOT NULL,
                            `rebuildable` INTEGER NOT NULL,
                            `certificate`  INTEGER NOT NULL,
                            `type`   INTEGER NOT NULL,
                            `typeLabel`  TEXT,
                            `authorizedLines` TEXT,
                            `forbiddenLines` TEXT,
                            `connectionDuration` INTEGER NOT NULL,
                            `travelDuration` INTEGER NOT NULL,
                            `usageDuration` INTEGER,
                            `articles`  TEXT NOT NULL,
                            `multiTraveler` INTEGER NOT NULL,
                            `contractTariffProvider` INTEGER NOT NULL,
                            `authorizedZones` TEXT,
                            `forbiddenZones` TEXT,
                            `validationModes` TEXT NOT NULL,
                            PRIMARY KEY(`tariffId`)
                        )
                    """.trimIndent()
            )

            // Each column is copied by its own rule. IFNULL gives 0 for counts and durations and
            // '' for name. COALESCE gives '[]' for articles and validationModes. Each boolean-like
            // column goes through a CASE that maps null to 0, a true value to 1 and anything else
            // to 0, so available = 5 becomes 1 and available = 0 or null becomes 0. COALESCE
            // replaces only null, so a validationModes value of '' written by the 14-to-15
            // migration stays ''.
            db.execSQL(
                """
                        INSERT INTO `SDKTariff_new`(
                            `name`, `tariffPaperId`, `tariffId`, `tariffIdIsMultiOperator`, `tariffDescription`, `alert`, `duration`, `displayPriority`,
                            `available`, `rebuildable`, `certificate`, `type`, `typeLabel`, `authorizedLines`, `forbiddenLines`,
                            `connectionDuration`, `travelDuration`, `usageDuration`, `articles`, `multiTraveler`, `contractTariffProvider`,
                            `authorizedZones`, `forbiddenZones`, `validationModes`
                        )
                        SELECT
                            IFNULL(`name`, ''),
                            `tariffPaperId`,
                            `tariffId`,
                            CASE
                                WHEN `tariffIdIsMultiOperator` IS NULL THEN 0
                                WHEN `tariffIdIsMultiOperator`  THEN 1 ELSE 0
                            END,
                            `tariffDescription`,
                            `alert`,
                            IFNULL(`duration`, 0),
                            `displayPriority`,
                            CASE
                                WHEN `available` IS NULL THEN 0
                                WHEN `available` THEN 1 ELSE 0
                            END,
                            CASE
                                WHEN `rebuildable` IS NULL THEN 0
                                WHEN `rebuildable` THEN 1 ELSE 0
                            END,
                            CASE
                                WHEN `certificate` IS NULL THEN 0
                                WHEN `certificate` THEN 1 ELSE 0
                            END,
                            IFNULL(`type`, 0),
                            `typeLabel`,
                            `authorizedLines`,
                            `forbiddenLines`,
                            IFNULL(`connectionDuration`, 0),
                            IFNULL(`travelDuration`, 0),
                            `usageDuration`,
                            COALESCE(`articles`, '[]'),
                            CASE
                                WHEN `multiTraveler` IS NULL THEN 0
                                WHEN `multiTraveler` THEN 1 ELSE 0
                            END,
                            IFNULL(`contractTariffProvider`, 0),
                            `authorizedZones`,
                            `forbiddenZones`,
                            COALESCE(`validationModes`, '[]')
                        FROM `SDKTariff`
                    """.trimIndent()
            )

            // As with the articles, the old tariff table is removed only after all of its rows
            // have been copied into SDKTariff_new.
            db.execSQL("DROP TABLE `SDKTariff`")
            db.execSQL("ALTER TABLE `SDKTariff_new` RENAME TO `SDKTariff`")
        } catch (e: Exception) {
            ErrorUtils.logException(e)
            // Rethrowing passes the failure on to Room, so the schema is not reported as upgraded
            // to 16 while a rebuild is incomplete.
            throw e
        }
    }
}
