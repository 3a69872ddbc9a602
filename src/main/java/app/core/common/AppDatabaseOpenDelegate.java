/*
 * Describes the on-disk SQLite schema of a Room database and lets Room create, open, migrate and
 * check it. Room calls createAllTables on a new file, onPreMigrate and onPostMigrate around
 * migration steps, onValidateSchema to compare the live tables with the expected shapes, and
 * onOpen on each open. The six tables built in createAllTables must match the TableInfo objects
 * built in onValidateSchema column for column. Changing one without the other, or without raising
 * the version passed to the superclass, makes validation fail. The only shared state is the
 * database reference used to start invalidation tracking.
 */
package app.core.common;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import be.evletor.mivb.mobile.common.AppDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;

public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
    /**
     * Kept so that onOpen can hand each opened connection to this database for invalidation
     * tracking.
     */
    public final AppDatabase_Impl database;

    public AppDatabaseOpenDelegate(AppDatabase_Impl appDatabase_Impl) {
        // Passes schema version 12 and two hash strings. The first string is the same value
        // createAllTables writes into room_master_table, so a schema change needs the version and
        // both places kept in step.
        super(12, "20087d66848d13d1109195cec2cddcf4", "f31871870798f4af082296f4f1153963");
        this.database = appDatabase_Impl;
    }

    @Override
    public final void createAllTables(SQLiteConnection sqliteConnection) {
        // IF NOT EXISTS lets each statement run on a file that already holds the table without
        // failing. In LineEntity only id is NOT NULL, which matches the notNull flags checked in
        // onValidateSchema.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `LineEntity` (`id` TEXT NOT NULL, `mode` TEXT, `terminalA` TEXT, `terminalB` TEXT, `textColor` TEXT, `backgroundColor` TEXT, `direction` TEXT, `line_PMR` TEXT, `operator` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `StopEntity` (`reference` TEXT NOT NULL, `type` TEXT, `name` TEXT, `stopAreaId` TEXT, `pmr` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`reference`))");
        // Favourite tables use composite keys, so a line is stored once per direction and a stop
        // once per line and direction. Their position columns are NOT NULL.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `FavoriteLineEntity` (`lineId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `direction`))");
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `FavoriteStopEntity` (`lineId` TEXT NOT NULL, `stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `stopId`, `direction`))");
        // Link table between lines and stops. Its key is (lineId, stopId) only, so one pair cannot
        // be stored for two directions. Deleting a line or stop removes its links, which needs
        // foreign keys switched on in onOpen.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `LinesStops` (`lineId` TEXT NOT NULL, `stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `stopId`), FOREIGN KEY(`lineId`) REFERENCES `LineEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`stopId`) REFERENCES `StopEntity`(`reference`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS `Beltefen` (`id` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `birthDate` INTEGER, `issuer` TEXT, `type` TEXT, `expirationDate` INTEGER, `contracts` TEXT, `lastScan` INTEGER, PRIMARY KEY(`id`))");
        // Room's bookkeeping table keeps a single row with id 42 holding the identity hash. INSERT
        // OR REPLACE overwrites that row on repeated calls instead of adding a second one.
        SQLite.execSQL(sqliteConnection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(sqliteConnection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '20087d66848d13d1109195cec2cddcf4')");
    }

    @Override
    public final void dropAllTables(SQLiteConnection sqliteConnection) {
        // Removes the six data tables but leaves room_master_table in place.
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `LineEntity`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `StopEntity`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `FavoriteLineEntity`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `FavoriteStopEntity`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `LinesStops`");
        SQLite.execSQL(sqliteConnection, "DROP TABLE IF EXISTS `Beltefen`");
    }

    /**
     * Nothing to do after creation; every table comes from createAllTables.
     */
    @Override
    public final void onCreate(SQLiteConnection sqliteConnection) {
    }

    @Override
    public final void onOpen(SQLiteConnection sqliteConnection) {
        SQLite.execSQL(sqliteConnection, "PRAGMA foreign_keys = ON");
        this.database.initInvalidationTracker(sqliteConnection);
    }

    @Override
    public final void onPostMigrate(SQLiteConnection sqliteConnection) {
    }

    @Override
    public final void onPreMigrate(SQLiteConnection sqliteConnection) {
        // Runs before any migration step and removes FTS sync triggers from the connection.
        DBUtil.dropFtsSyncTriggers(sqliteConnection);
    }

    @Override
    public final RoomOpenDelegate.ValidationResult onValidateSchema(SQLiteConnection sqliteConnection) {
        // Each Column takes name, type, notNull, primary key position, default value and a last
        // argument left at 1 throughout. Position 0 means the column is outside the key, and 1
        // upward orders a composite key; for example, id here is 1.
        HashMap hashMap = new HashMap(9);
        hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, 1));
        hashMap.put("terminalA", new TableInfo.Column("terminalA", "TEXT", false, 0, null, 1));
        hashMap.put("terminalB", new TableInfo.Column("terminalB", "TEXT", false, 0, null, 1));
        hashMap.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, 1));
        hashMap.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, 1));
        hashMap.put("direction", new TableInfo.Column("direction", "TEXT", false, 0, null, 1));
        hashMap.put("line_PMR", new TableInfo.Column("line_PMR", "TEXT", false, 0, null, 1));
        hashMap.put("operator", new TableInfo.Column("operator", "TEXT", false, 0, null, 1));
        TableInfo tableInfo = new TableInfo("LineEntity", hashMap, new HashSet(0), new HashSet(0));
        // Reads the table as it exists on the connection and compares it with the expected shape.
        // The first table that differs ends the check with a message holding both shapes, so later
        // tables are not examined.
        TableInfo read = TableInfo.Companion.read(sqliteConnection, "LineEntity");
        if (!tableInfo.equals(read)) {
            return new RoomOpenDelegate.ValidationResult(false, "LineEntity(be.evletor.mivb.mobile.line.data.local.LineEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
        }
        HashMap hashMap2 = new HashMap(7);
        hashMap2.put("reference", new TableInfo.Column("reference", "TEXT", true, 1, null, 1));
        hashMap2.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap2.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        hashMap2.put("stopAreaId", new TableInfo.Column("stopAreaId", "TEXT", false, 0, null, 1));
        hashMap2.put("pmr", new TableInfo.Column("pmr", "TEXT", false, 0, null, 1));
        hashMap2.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
        hashMap2.put("lng", new TableInfo.Column("lng", "REAL", false, 0, null, 1));
        TableInfo tableInfo2 = new TableInfo("StopEntity", hashMap2, new HashSet(0), new HashSet(0));
        TableInfo read2 = TableInfo.Companion.read(sqliteConnection, "StopEntity");
        if (!tableInfo2.equals(read2)) {
            return new RoomOpenDelegate.ValidationResult(false, "StopEntity(be.evletor.mivb.mobile.stop.data.local.StopEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
        }
        HashMap hashMap3 = new HashMap(3);
        // Key positions 1 and 2 give the (lineId, direction) composite key declared in
        // createAllTables.
        hashMap3.put("lineId", new TableInfo.Column("lineId", "TEXT", true, 1, null, 1));
        hashMap3.put("direction", new TableInfo.Column("direction", "TEXT", true, 2, null, 1));
        hashMap3.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo3 = new TableInfo("FavoriteLineEntity", hashMap3, new HashSet(0), new HashSet(0));
        TableInfo read3 = TableInfo.Companion.read(sqliteConnection, "FavoriteLineEntity");
        if (!tableInfo3.equals(read3)) {
            return new RoomOpenDelegate.ValidationResult(false, "FavoriteLineEntity(be.evletor.mivb.mobile.favorite.database.model.FavoriteLineEntity).\n Expected:\n" + tableInfo3 + "\n Found:\n" + read3);
        }
        HashMap hashMap4 = new HashMap(4);
        // Positions 1, 2 and 3 match the three-column key (lineId, stopId, direction) of
        // FavoriteStopEntity.
        hashMap4.put("lineId", new TableInfo.Column("lineId", "TEXT", true, 1, null, 1));
        hashMap4.put("stopId", new TableInfo.Column("stopId", "TEXT", true, 2, null, 1));
        hashMap4.put("direction", new TableInfo.Column("direction", "TEXT", true, 3, null, 1));
        hashMap4.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        TableInfo tableInfo4 = new TableInfo("FavoriteStopEntity", hashMap4, new HashSet(0), new HashSet(0));
        TableInfo read4 = TableInfo.Companion.read(sqliteConnection, "FavoriteStopEntity");
        if (!tableInfo4.equals(read4)) {
            return new RoomOpenDelegate.ValidationResult(false, "FavoriteStopEntity(be.evletor.mivb.mobile.favorite.database.model.FavoriteStopEntity).\n Expected:\n" + tableInfo4 + "\n Found:\n" + read4);
        }
        HashMap hashMap5 = new HashMap(4);
        hashMap5.put("lineId", new TableInfo.Column("lineId", "TEXT", true, 1, null, 1));
        hashMap5.put("stopId", new TableInfo.Column("stopId", "TEXT", true, 2, null, 1));
        // direction has key position 0 because LinesStops is keyed on (lineId, stopId) only, as in
        // its CREATE statement.
        hashMap5.put("direction", new TableInfo.Column("direction", "TEXT", true, 0, null, 1));
        hashMap5.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
        // Each expected foreign key gives the parent table, the delete action (CASCADE), the
        // update action (NO ACTION), the child columns and the parent columns, mirroring the
        // CREATE statement. A different action in either place fails validation.
        HashSet hashSet = new HashSet(2);
        hashSet.add(new TableInfo.ForeignKey("LineEntity", "CASCADE", "NO ACTION", Arrays.asList("lineId"), Arrays.asList("id")));
        hashSet.add(new TableInfo.ForeignKey("StopEntity", "CASCADE", "NO ACTION", Arrays.asList("stopId"), Arrays.asList("reference")));
        TableInfo tableInfo5 = new TableInfo("LinesStops", hashMap5, hashSet, new HashSet(0));
        TableInfo read5 = TableInfo.Companion.read(sqliteConnection, "LinesStops");
        if (!tableInfo5.equals(read5)) {
            return new RoomOpenDelegate.ValidationResult(false, "LinesStops(be.evletor.mivb.mobile.line.LinesStopsDB).\n Expected:\n" + tableInfo5 + "\n Found:\n" + read5);
        }
        HashMap hashMap6 = new HashMap(9);
        hashMap6.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        hashMap6.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
        hashMap6.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
        hashMap6.put("birthDate", new TableInfo.Column("birthDate", "INTEGER", false, 0, null, 1));
        hashMap6.put("issuer", new TableInfo.Column("issuer", "TEXT", false, 0, null, 1));
        hashMap6.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        hashMap6.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, 1));
        hashMap6.put("contracts", new TableInfo.Column("contracts", "TEXT", false, 0, null, 1));
        hashMap6.put("lastScan", new TableInfo.Column("lastScan", "INTEGER", false, 0, null, 1));
        TableInfo tableInfo6 = new TableInfo("Beltefen", hashMap6, new HashSet(0), new HashSet(0));
        TableInfo read6 = TableInfo.Companion.read(sqliteConnection, "Beltefen");
        // The last table is tested the other way round: a match here means all six tables passed,
        // so success is returned with no message.
        if (tableInfo6.equals(read6)) {
            return new RoomOpenDelegate.ValidationResult(true, null);
        }
        return new RoomOpenDelegate.ValidationResult(false, "Beltefen(be.evletor.mivb.mobile.beltefen.data.local.BeltefenEntity).\n Expected:\n" + tableInfo6 + "\n Found:\n" + read6);
    }
}
