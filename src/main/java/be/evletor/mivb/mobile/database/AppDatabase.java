/*
 * Keeps one process-wide AppDatabase, built on first request under the file name STIB_DATABASE
 * with three migrations whose version pairs chain from 1 to 4; each abstract accessor returns one
 * DAO, and AppDatabase_Impl supplies their bodies.
 */
package be.evletor.mivb.mobile.database;

import android.content.Context;

import androidx.room.m0;
import androidx.room.n0;

import be.evletor.mivb.mobile.database.dao.CountryDao;
import be.evletor.mivb.mobile.database.dao.FavoriteLineDao;
import be.evletor.mivb.mobile.database.dao.FavoriteStopDao;
import be.evletor.mivb.mobile.database.dao.LineDao;
import be.evletor.mivb.mobile.database.dao.LinesStopsDao;
import be.evletor.mivb.mobile.database.dao.BeltefenDao;
import be.evletor.mivb.mobile.database.dao.StopDao;

public abstract class AppDatabase extends n0 {

	/**
	 * Volatile so the unlocked check in getInstance sees only a fully built instance.
	 */
	private static volatile AppDatabase instance;

	public abstract CountryDao countryDao();

	public abstract LineDao lineDao();

	public abstract StopDao stopDao();

	public abstract FavoriteLineDao favoriteLineDao();

	public abstract FavoriteStopDao favoriteStopDao();

	public abstract LinesStopsDao linesStopsDao();

	public abstract BeltefenDao beltefenDao();

	/**
	 * The inner null check stops a thread that waited on the lock from building a second instance;
	 * the application context keeps the singleton from holding the caller's context.
	 */
	public static AppDatabase getInstance(Context context) {
		if (instance == null) {
			synchronized (AppDatabase.class) {
				if (instance == null) {
					n0.a builder = m0.a(
							context.getApplicationContext(),
							AppDatabase.class,
							"STIB_DATABASE");
					// One step per version, so files at version 1, 2 or 3 all reach 4.
					builder.a(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4);
					instance = (AppDatabase) builder.b();
				}
			}
		}
		return instance;
	}

	// No schema change between versions 1 and 2.
	public static final androidx.room.w0.a MIGRATION_1_2 = new androidx.room.w0.a(1, 2) {
		@Override
		public void a(e.s.a.b database) {
		}
	};

	public static final androidx.room.w0.a MIGRATION_2_3 = new androidx.room.w0.a(2, 3) {
		@Override
		public void a(e.s.a.b database) {
			// Nullable, so existing Stop rows get null.
			database.y("ALTER TABLE Stop " + " ADD COLUMN stopAreaId TEXT");
		}
	};

	public static final androidx.room.w0.a MIGRATION_3_4 = new androidx.room.w0.a(3,4) {
		@Override
		public void a(e.s.a.b database) {
			// SQLite needs a non-null default to add a NOT NULL column, so existing rows get ''
			// and 0.
			database.y("ALTER TABLE LinesStops " + " ADD COLUMN direction TEXT NOT NULL DEFAULT ''");
			database.y("ALTER TABLE LinesStops " + " ADD COLUMN position INTEGER NOT NULL DEFAULT 0");

			// Columns and NOT NULL flags must equal what AppDatabase_Impl checks for Beltefen, or an
			// upgraded file fails that check.
			database.y("CREATE TABLE Beltefen(" +
					"cardId TEXT PRIMARY KEY NOT NULL," +
					"`firstName` TEXT, " +
					"`lastName` TEXT, " +
					"`email` TEXT, " +
					"`issuer` TEXT, " +
					"`cardType` TEXT, " +
					"`contracts` TEXT, " +
					"`emailConfirmation` TEXT, " +
					"`birthDate` INTEGER, " +
					"`customerId` TEXT, " +
					"`language` TEXT, " +
					"`beltefenType` TEXT, " +
					"`mailAndBirthDateAreHidden` INTEGER NOT NULL, " +
					"`subscriptionExpiresSoon` INTEGER NOT NULL)");
		}
	};
}
