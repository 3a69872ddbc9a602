package app.core.common;

import android.database.SQLException;

import app.migration.SchemaMigration;
import app.util2.ForeignKeyCheck;
import app.util2.SqliteUtils;
import db.sqlite.SqliteConnection;
import db.sqlite.SqliteStatement;
import com.google.android.gms.internal.mlkit_vision_barcode.g2_2;

/**
 * Rebuilds LineEntity and LinesStops from version 7 to 8, then checks LinesStops foreign keys and
 * aborts on any violation.
 */
public final class Migration7To8 extends SchemaMigration {

    public Migration7To8() {
        super(7, 8);
    }

    @Override
    public final void migrate(SqliteConnection connection) {
        // Copy through a temporary table because SQLite cannot alter keys in place; columns are
        // listed so source column order does not matter.
        SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `_new_LineEntity` (`lineId` TEXT NOT NULL, "
                + "`mode` TEXT, `colorFront` TEXT, `colorBack` TEXT, `direction` TEXT, "
                + "`Line_PMR` TEXT, `operator` TEXT, `terminalA_id` TEXT, `terminalA_name` TEXT, "
                + "`terminalB_id` TEXT, `terminalB_name` TEXT, PRIMARY KEY(`lineId`))", connection);
        SqliteUtils.executeSql("INSERT INTO `_new_LineEntity` (`lineId`,`mode`,`colorFront`,"
                + "`colorBack`,`direction`,`Line_PMR`,`operator`,`terminalA_id`,`terminalA_name`,"
                + "`terminalB_id`,`terminalB_name`) SELECT "
                + "`lineId`,`mode`,`colorFront`,`colorBack`,`direction`,`Line_PMR`,`operator`,"
                + "`terminalA_id`,`terminalA_name`,`terminalB_id`,`terminalB_name` FROM `LineEntity`", connection);
        SqliteUtils.executeSql("DROP TABLE `LineEntity`", connection);
        SqliteUtils.executeSql("ALTER TABLE `_new_LineEntity` RENAME TO `LineEntity`", connection);
        // lineId cascades on delete but stopId is NO ACTION, so deleting a stop that still has
        // rows here fails while foreign keys are enforced.
        SqliteUtils.executeSql("CREATE TABLE IF NOT EXISTS `_new_LinesStops` (`lineId` TEXT NOT NULL, "
                + "`stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, "
                + "PRIMARY KEY(`lineId`, `stopId`), FOREIGN KEY(`lineId`) REFERENCES `LineEntity`(`lineId`) "
                + "ON UPDATE NO ACTION ON DELETE CASCADE , "
                + "FOREIGN KEY(`stopId`) REFERENCES `StopEntity`(`reference`) "
                + "ON UPDATE NO ACTION ON DELETE NO ACTION )", connection);
        SqliteUtils.executeSql("INSERT INTO `_new_LinesStops` (`lineId`,`stopId`,`direction`,"
                + "`position`) SELECT `lineId`,`stopId`,`direction`,`position` FROM `LinesStops`", connection);
        SqliteUtils.executeSql("DROP TABLE `LinesStops`", connection);
        SqliteUtils.executeSql("ALTER TABLE `_new_LinesStops` RENAME TO `LinesStops`", connection);

        final SqliteStatement statement = connection.prepare("PRAGMA foreign_key_check(`LinesStops`)");
        try {
            if (statement.step()) {
                String errorMsg = ForeignKeyCheck.errorMessage(statement);
                throw new SQLException(errorMsg);
            }
        } catch (Throwable failure) {
            try {
                throw failure;
            } finally {
                g2_2.a(statement, failure);
            }
        }
        g2_2.a(statement, null);
    }
}
