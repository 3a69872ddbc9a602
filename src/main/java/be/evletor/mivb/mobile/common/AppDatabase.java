/*
 * Declares the Room database as an abstract class with one abstract getter per DAO type, which
 * AppDatabase_Impl overrides, plus shared migration constants and a volatile INSTANCE slot. The
 * constants cover each schema step from version 1 to 12 except 7 to 8. That step is supplied by
 * AppDatabase_Impl, which lists a Migration7To8 in getAutoMigrations.
 */
package be.evletor.mivb.mobile.common;

import androidx.room.RoomDatabase;

import app.core.common.VersionedMigration;
import app.favorite.FavoritesDao;
import app.favorite.stop.StopStore;
import app.favorite.stop.StopsDao;

import be.evletor.mivb.mobile.line.LineDatabase;
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao;

import favorites.db.FavoriteStopDao;
import favorites.db.FavoriteStopDaoProvider;

import line.entity.LinesDao;

import room.CacheRepository;

public abstract class AppDatabase
extends RoomDatabase {
    public static final VersionedMigration MIGRATION_10_11;
    public static final VersionedMigration MIGRATION_11_12;
    public static final VersionedMigration MIGRATION_1_2;
    public static final VersionedMigration MIGRATION_2_3;
    public static final VersionedMigration MIGRATION_3_4;
    public static final VersionedMigration MIGRATION_4_5;
    public static final VersionedMigration MIGRATION_5_6;
    public static final VersionedMigration MIGRATION_6_7;
    public static final VersionedMigration MIGRATION_8_9;
    public static final VersionedMigration MIGRATION_9_10;
    /**
     * volatile, so a reference written here by one thread is seen by every other thread that reads
     * it; this class itself never assigns it.
     */
    public static volatile AppDatabase INSTANCE;

    static {
        // The first two arguments of each constant are the start and end schema versions; all ten
        // are created once, when the class is loaded.
        MIGRATION_1_2 = new VersionedMigration(1, 2, 1);
        MIGRATION_2_3 = new VersionedMigration(2, 3, 2);
        MIGRATION_3_4 = new VersionedMigration(3, 4, 3);
        MIGRATION_4_5 = new VersionedMigration(4, 5, 4);
        MIGRATION_5_6 = new VersionedMigration(5, 6, 5);
        MIGRATION_6_7 = new VersionedMigration(6, 7, 6);
        MIGRATION_8_9 = new VersionedMigration(8, 9, 7);
        MIGRATION_9_10 = new VersionedMigration(9, 10, 8);
        MIGRATION_10_11 = new VersionedMigration(10, 11, 9);
        MIGRATION_11_12 = new VersionedMigration(11, 12, 0);
    }

    /**
     * Three getters have an Old counterpart with a different return type: favoriteStopsDao,
     * linesDao and stopsDao. favoriteLinesDaoOld has none.
     */
    public abstract FavoritesDao favoriteLinesDaoOld();

    public abstract FavoriteStopDaoProvider favoriteStopsDao();

    public abstract FavoriteStopDao favoriteStopsDaoOld();

    public abstract LinesDao linesDao();

    public abstract LineDatabase linesDaoOld();

    public abstract CacheRepository linesStopsDao();

    public abstract BeltefenDao beltefenDao();

    public abstract StopsDao stopsDao();

    public abstract StopStore stopsDaoOld();
}
