/*
 * Room migration whose body is chosen by variant rather than by the version pair, so one class
 * covers many schema steps. The caller must pair each startVersion and endVersion with the variant
 * that holds that step's SQL. The variants add columns, empty or recreate tables, and rebuild
 * tables by the create, copy, drop and rename pattern, because SQLite's ALTER TABLE cannot change
 * keys or constraints. Copies written as SELECT * match columns by position, so the old and new
 * tables must list the same columns in the same order.
 */
package app.core.common;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class VersionedMigration extends Migration {

    /**
     * Selects the SQL branch in migrate. 1 runs nothing, and any value outside 0 to 8 takes the
     * default branch.
     */
    public final int variant;

    public VersionedMigration(int startVersion, int endVersion, int variant) {
        super(startVersion, endVersion);
        this.variant = variant;
    }

    private void clearSchema(SupportSQLiteDatabase database) {
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        switch (variant) {
            case 0:
                // Empties Beltefen but keeps the table.
                database.execSQL("DELETE FROM Beltefen");
                return;
            case 1:
                // Variant 1 leaves the schema unchanged.
                break;
            case 2:
                // The new column is nullable, so existing Stop rows read NULL for stopAreaId.
                database.execSQL("ALTER TABLE Stop"
                        + "  ADD COLUMN " + "stopAreaId" + " TEXT");
                return;
            case 3:
                // SQLite allows ADD COLUMN with NOT NULL only when a non-null default is given, so
                // existing rows get '' for direction and 0 for position.
                database.execSQL("ALTER TABLE LinesStops"
                        + "  ADD COLUMN " + "direction" + " TEXT NOT NULL DEFAULT ''");
                database.execSQL("ALTER TABLE LinesStops"
                        + "  ADD COLUMN " + "position" + " INTEGER NOT NULL DEFAULT 0");
                // Plain CREATE TABLE fails if Beltefen already exists; the two NOT NULL integer
                // columns have no default, so every insert must supply them.
                database.execSQL( "CREATE TABLE Beltefen("
                        + "cardId" + " TEXT PRIMARY KEY NOT NULL,"
                        + "`firstName` TEXT, "
                        + "`lastName` TEXT, "
                        + "`email` TEXT, "
                        + "`issuer` TEXT, "
                        + "`cardType` TEXT, "
                        + "`contracts` TEXT, "
                        + "`emailConfirmation` TEXT, "
                        + "`birthDate` INTEGER, "
                        + "`customerId` TEXT, "
                        + "`language` TEXT, "
                        + "`beltefenType` TEXT, "
                        + "`mailAndBirthDateAreHidden` INTEGER NOT NULL, "
                        + "`subscriptionExpiresSoon` INTEGER NOT NULL"
                        + ")" );
                return;
            case 4:
                // A plain DROP TABLE fails if CountryEntity is missing. All its rows are lost, and
                // the new table starts empty.
                database.execSQL("DROP TABLE CountryEntity");
                database.execSQL("CREATE TABLE CountryEntity("
                        + "uid INTEGER PRIMARY KEY NOT NULL,"
                        + "`countryCode` TEXT NOT NULL, "
                        + "`countryName` TEXT NOT NULL)");
                return;
            case 5:
                // Line is copied into a new table, and then the rest of the schema is renamed to
                // the Entity names. LinesStopsNew is created after the renames, so its foreign
                // keys name LineEntity and StopEntity.
                database.execSQL(
                        "CREATE TABLE LineEntityNew ("
                                + "lineId TEXT PRIMARY KEY NOT NULL, "
                                + "mode TEXT, "
                                + "colorFront TEXT, "
                                + "colorBack TEXT, "
                                + "direction TEXT, "
                                + "Line_PMR TEXT, "
                                + "operator TEXT, "
                                + "terminalA_id TEXT, "
                                + "terminalA_name TEXT, "
                                + "terminalB_id TEXT, "
                                + "terminalB_name TEXT"
                                + ")");

                // Positional copy: Line must have exactly these eleven columns, in this order.
                database.execSQL(
                        "INSERT INTO LineEntityNew SELECT * FROM Line");

                database.execSQL("DROP TABLE Line");
                database.execSQL("ALTER TABLE LineEntityNew RENAME TO LineEntity");
                database.execSQL("ALTER TABLE Stop RENAME TO StopEntity");
                database.execSQL("ALTER TABLE FavoriteLineDB RENAME TO FavoriteLineEntity");
                database.execSQL("ALTER TABLE FavoriteStopDB RENAME TO FavoriteStopEntity");
                database.execSQL(
                        "CREATE TABLE LinesStopsNew ("
                                + "lineId TEXT NOT NULL, "
                                + "stopId TEXT NOT NULL, "
                                + "direction TEXT NOT NULL, "
                                + "position INTEGER NOT NULL, "
                                + "PRIMARY KEY(lineId, stopId), "
                                + "FOREIGN KEY(lineId) REFERENCES LineEntity(lineId) , "
                                + "FOREIGN KEY(stopId) REFERENCES StopEntity(reference) "
                                + ")");
                // Needs the direction and position columns that variant 3 adds.
                database.execSQL(
                        "INSERT INTO LinesStopsNew (lineId, stopId, direction, position)"
                                + " SELECT lineId, stopId, direction, position FROM LinesStops");
                database.execSQL("DROP TABLE LinesStops");
                database.execSQL("ALTER TABLE LinesStopsNew RENAME TO LinesStops");
                return;
            case 6:
                // Rebuilds LineEntity with the same columns and a text primary key, carrying rows
                // over by position.
                database.execSQL(
                        "CREATE TABLE LineEntityNew ("
                                + "lineId TEXT PRIMARY KEY NOT NULL, "
                                + "mode TEXT, "
                                + "colorFront TEXT, "
                                + "colorBack TEXT, "
                                + "direction TEXT, "
                                + "Line_PMR TEXT, "
                                + "operator TEXT, "
                                + "terminalA_id TEXT, "
                                + "terminalA_name TEXT, "
                                + "terminalB_id TEXT, "
                                + "terminalB_name TEXT"
                                + ")");
                // Same positional copy: LineEntity must already hold these eleven columns, in this
                // order.
                database.execSQL(
                        "INSERT INTO LineEntityNew SELECT * FROM LineEntity");
                database.execSQL("DROP TABLE LineEntity");
                database.execSQL("ALTER TABLE LineEntityNew RENAME TO LineEntity");
                return;
            case 7:
                // Both foreign keys cascade on delete, so removing a line or a stop also removes
                // its LinesStops rows. SELECT * relies on LinesStops holding lineId, stopId,
                // direction and position, in that order.
                database.execSQL(
                        "CREATE TABLE LinesStopsNew("
                                + "`lineId` TEXT NOT NULL, "
                                + "`stopId` TEXT NOT NULL, "
                                + "`direction` TEXT NOT NULL, "
                                + "`position` INTEGER NOT NULL, "
                                + "PRIMARY KEY(`lineId`, `stopId`), "
                                + "FOREIGN KEY(`lineId`) REFERENCES `LineEntity`(`lineId`) ON UPDATE NO ACTION ON DELETE CASCADE , "
                                + "FOREIGN KEY(`stopId`) REFERENCES `StopEntity`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE "
                                + ")");
                database.execSQL(
                        "INSERT INTO LinesStopsNew SELECT * FROM LinesStops");
                // Dropping the old table before the rename frees its name for the copy.
                database.execSQL("DROP TABLE LinesStops");
                database.execSQL("ALTER TABLE LinesStopsNew RENAME TO LinesStops");
                return;
            case 8:
                // Keeps cardId as id and cardType as type. The email, emailConfirmation,
                // customerId, language and beltefenType columns and the two flags are dropped, and
                // expirationDate and lastScan start NULL for the copied rows.
                database.execSQL(
                        "CREATE TABLE BeltefenNew("
                                + "`id` TEXT NOT NULL, "
                                + "`firstName` TEXT, "
                                + "`lastName` TEXT, "
                                + "`birthDate` INTEGER, "
                                + "`issuer` TEXT, "
                                + "`type` TEXT, "
                                + "`expirationDate` INTEGER, "
                                + "`contracts` TEXT, "
                                + "`lastScan` INTEGER, "
                                + "PRIMARY KEY(`id`))");
                // birthdate matches the birthDate columns because SQLite column names are
                // case-insensitive.
                database.execSQL(
                        "INSERT INTO BeltefenNew(id, firstName, lastName, birthdate, issuer, type, contracts) " +
                                "SELECT cardId, firstName, lastName, birthdate, issuer, cardType, contracts FROM Beltefen");
                database.execSQL("DROP TABLE Beltefen");
                database.execSQL("ALTER TABLE BeltefenNew RENAME TO Beltefen");
                return;
            default:
                // Renames the line columns: lineId becomes id, terminalA_name becomes terminalA,
                // terminalB_name becomes terminalB, colorFront becomes textColor and colorBack
                // becomes backgroundColor; the terminal ids are not copied. For example, a row
                // with lineId '1', terminalA_name 'X' and colorFront 'F' becomes id '1', terminalA
                // 'X' and textColor 'F'.
                database.execSQL(
                        "CREATE TABLE LineEntityNew("
                                + "`id` TEXT NOT NULL, "
                                + "`mode` TEXT, "
                                + "`terminalA` TEXT, "
                                + "`terminalB` TEXT, "
                                + "`textColor` TEXT, "
                                + "`backgroundColor` TEXT, "
                                + "`direction` TEXT, "
                                + "`line_PMR` TEXT, "
                                + "`operator` TEXT, "
                                + "PRIMARY KEY(`id`))");
                database.execSQL(
                        "INSERT INTO LineEntityNew(id, mode, terminalA, terminalB, textColor, backgroundColor, direction, line_PMR, operator) " +
                                "SELECT lineId, mode, terminalA_name, terminalB_name, colorFront, colorBack, direction, Line_PMR, operator FROM LineEntity");
                database.execSQL("DROP TABLE LineEntity");
                database.execSQL("ALTER TABLE LineEntityNew RENAME TO LineEntity");
                // LinesStops is rebuilt so that its lineId key points at the renamed
                // LineEntity(id). Because of IF NOT EXISTS, an existing LinesStopsNew table would
                // be used as it stands.
                database.execSQL(
                        "CREATE TABLE IF NOT EXISTS LinesStopsNew("
                                + "`lineId` TEXT NOT NULL, "
                                + "`stopId` TEXT NOT NULL, "
                                + "`direction` TEXT NOT NULL, "
                                + "`position` INTEGER NOT NULL, "
                                + "PRIMARY KEY(`lineId`, `stopId`), "
                                + "FOREIGN KEY(`lineId`) REFERENCES `LineEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , "
                                + "FOREIGN KEY(`stopId`) REFERENCES `StopEntity`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Positional copy into lineId, stopId, direction and position.
                database.execSQL(
                        "INSERT INTO LinesStopsNew SELECT * FROM LinesStops");
                database.execSQL("DROP TABLE LinesStops");
                database.execSQL("ALTER TABLE LinesStopsNew RENAME TO LinesStops");
                return;
        }
    }
}
