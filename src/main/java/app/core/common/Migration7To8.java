/*
 * Room migration from schema version 7 to 8 that rebuilds LineEntity and LinesStops through the
 * SQLite driver connection API. Each table is rebuilt by creating a `_new_` copy, copying the rows
 * with an explicit column list, dropping the old table and renaming the copy, because SQLite's
 * ALTER TABLE cannot change keys or constraints in place.
 */
package app.core.common;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration7To8 extends Migration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public final void migrate(SQLiteConnection connection) {
        // Keeps the same columns as before. The explicit column lists in the copy match values by
        // name, not by position.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_LineEntity` (`lineId` TEXT NOT NULL, "
                + "`mode` TEXT, `colorFront` TEXT, `colorBack` TEXT, `direction` TEXT, "
                + "`Line_PMR` TEXT, `operator` TEXT, `terminalA_id` TEXT, `terminalA_name` TEXT, "
                + "`terminalB_id` TEXT, `terminalB_name` TEXT, PRIMARY KEY(`lineId`))");
        SQLite.execSQL(connection, "INSERT INTO `_new_LineEntity` (`lineId`,`mode`,`colorFront`,"
                + "`colorBack`,`direction`,`Line_PMR`,`operator`,`terminalA_id`,`terminalA_name`,"
                + "`terminalB_id`,`terminalB_name`) SELECT "
                + "`lineId`,`mode`,`colorFront`,`colorBack`,`direction`,`Line_PMR`,`operator`,"
                + "`terminalA_id`,`terminalA_name`,`terminalB_id`,`terminalB_name` FROM `LineEntity`");
        SQLite.execSQL(connection, "DROP TABLE `LineEntity`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_LineEntity` RENAME TO `LineEntity`");
        // LineEntity is rebuilt first, so this table's foreign key names the final table. Deleting
        // a line removes its LinesStops rows, while deleting a stop does not cascade.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_LinesStops` (`lineId` TEXT NOT NULL, "
                + "`stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, "
                + "PRIMARY KEY(`lineId`, `stopId`), FOREIGN KEY(`lineId`) REFERENCES `LineEntity`(`lineId`) "
                + "ON UPDATE NO ACTION ON DELETE CASCADE , "
                + "FOREIGN KEY(`stopId`) REFERENCES `StopEntity`(`reference`) "
                + "ON UPDATE NO ACTION ON DELETE NO ACTION )");
        SQLite.execSQL(connection, "INSERT INTO `_new_LinesStops` (`lineId`,`stopId`,`direction`,"
                + "`position`) SELECT `lineId`,`stopId`,`direction`,`position` FROM `LinesStops`");
        SQLite.execSQL(connection, "DROP TABLE `LinesStops`");
        SQLite.execSQL(connection, "ALTER TABLE `_new_LinesStops` RENAME TO `LinesStops`");

        // Checks the copied rows against the new foreign keys and throws if any lineId or stopId
        // has no parent row, which fails the migration.
        DBUtil.foreignKeyCheck(connection, "LinesStops");
    }
}
