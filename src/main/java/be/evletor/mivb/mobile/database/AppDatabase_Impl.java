/*
 * Supplies the bodies behind AppDatabase's abstract members. f puts an anonymous p0.a subclass
 * built with 4 into a p0 with two hash strings, joins that p0 with fields b and c of its z
 * argument, and returns what the object in the argument's field a builds from them. Within that
 * subclass, a creates the seven tables plus room_master_table, b drops the seven, d turns on
 * foreign keys, and g compares each table on disk with an expected description, stopping at the
 * first mismatch. e names the seven tables, l maps each DAO interface to its converter list, and
 * each DAO getter builds its implementation once per object.
 */
package be.evletor.mivb.mobile.database;

import androidx.room.f0;
import androidx.room.n0;
import androidx.room.p0;
import androidx.room.x0.f_2;
import androidx.room.z;

import be.evletor.mivb.mobile.database.dao.CountryDao;
import be.evletor.mivb.mobile.database.dao.CountryDaoImpl;
import be.evletor.mivb.mobile.database.dao.FavoriteLineDao;
import be.evletor.mivb.mobile.database.dao.FavoriteLineDaoImpl;
import be.evletor.mivb.mobile.database.dao.FavoriteStopDao;
import be.evletor.mivb.mobile.database.dao.FavoriteStopDaoImpl;
import be.evletor.mivb.mobile.database.dao.LineDao;
import be.evletor.mivb.mobile.database.dao.LineDaoImpl;
import be.evletor.mivb.mobile.database.dao.LinesStopsDao;
import be.evletor.mivb.mobile.database.dao.LinesStopsDaoImpl;
import be.evletor.mivb.mobile.database.dao.BeltefenDao;
import be.evletor.mivb.mobile.database.dao.BeltefenDaoImpl;
import be.evletor.mivb.mobile.database.dao.StopDao;
import be.evletor.mivb.mobile.database.dao.StopDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Each DAO field stays null until its getter first runs, then holds that getter's single
	 * implementation for the life of this object; volatile lets the getters' unlocked read see a
	 * fully built DAO.
	 */
	private volatile CountryDao _countryDao;

	private volatile FavoriteLineDao _favoriteLineDao;

	private volatile FavoriteStopDao _favoriteStopDao;

	private volatile LineDao _lineDao;

	private volatile LinesStopsDao _linesStopsDao;

	private volatile BeltefenDao _beltefenDao;

	private volatile StopDao _stopDao;

	@Override
	protected e.s.a.c f(z _configuration) {
		// The 4 here equals the target version of MIGRATION_3_4 in AppDatabase.
		final p0 _openCallback = new p0(_configuration, new p0.a(4) {
			@Override
			public void a(e.s.a.b _db) {
				// IF NOT EXISTS leaves any table already on disk untouched. Every column, NOT NULL
				// flag and primary key written in these statements must agree with the
				// descriptions g builds, or g reports the table as a mismatch.
				_db.y("CREATE TABLE IF NOT EXISTS `CountryEntity` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countryCode` TEXT, `countryName` TEXT)");
				_db.y("CREATE TABLE IF NOT EXISTS `Line` (`lineId` TEXT NOT NULL, `mode` TEXT, `colorFront` TEXT, `colorBack` TEXT, `direction` TEXT, `Line_PMR` TEXT, `operator` TEXT, `terminalA_id` TEXT, `terminalA_name` TEXT, `terminalB_id` TEXT, `terminalB_name` TEXT, PRIMARY KEY(`lineId`))");
				_db.y("CREATE TABLE IF NOT EXISTS `Stop` (`reference` TEXT NOT NULL, `type` TEXT, `name` TEXT, `stopAreaId` TEXT, `pmr` TEXT, `lat` REAL, `lng` REAL, PRIMARY KEY(`reference`))");
				// FavoriteLineDB keys on (lineId, direction), so the same line can be stored once
				// per direction.
				_db.y("CREATE TABLE IF NOT EXISTS `FavoriteLineDB` (`lineId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `direction`))");
				_db.y("CREATE TABLE IF NOT EXISTS `FavoriteStopDB` (`lineId` TEXT NOT NULL, `stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `stopId`, `direction`))");
				_db.y("CREATE TABLE IF NOT EXISTS `LinesStops` (`lineId` TEXT NOT NULL, `stopId` TEXT NOT NULL, `direction` TEXT NOT NULL, `position` INTEGER NOT NULL, PRIMARY KEY(`lineId`, `stopId`), FOREIGN KEY(`lineId`) REFERENCES `Line`(`lineId`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`stopId`) REFERENCES `Stop`(`reference`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
				_db.y("CREATE TABLE IF NOT EXISTS `Beltefen` (`cardId` TEXT NOT NULL, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `issuer` TEXT, `cardType` TEXT, `emailConfirmation` TEXT, `birthDate` INTEGER, `customerId` TEXT, `language` TEXT, `contracts` TEXT, `beltefenType` TEXT, `mailAndBirthDateAreHidden` INTEGER NOT NULL, `subscriptionExpiresSoon` INTEGER NOT NULL, PRIMARY KEY(`cardId`))");
				_db.y("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// Stores the same hash string later passed as the third argument of p0; INSERT OR
				// REPLACE with a fixed id keeps this table at one row when run again.
				_db.y("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b26ef04afc1a9c06894f61ea5e746b7e')");
			}

			@Override
			public void b(e.s.a.b _db) {
				// Drops the seven tables in the order a creates them, then calls b on each entry
				// of h.
				_db.y("DROP TABLE IF EXISTS `CountryEntity`");
				_db.y("DROP TABLE IF EXISTS `Line`");
				_db.y("DROP TABLE IF EXISTS `Stop`");
				_db.y("DROP TABLE IF EXISTS `FavoriteLineDB`");
				_db.y("DROP TABLE IF EXISTS `FavoriteStopDB`");
				_db.y("DROP TABLE IF EXISTS `LinesStops`");
				_db.y("DROP TABLE IF EXISTS `Beltefen`");
				// h may be null, so each loop over it here and in c and d is guarded; its size is
				// read once before looping.
				if (AppDatabase_Impl.this.h != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
						((n0.b) AppDatabase_Impl.this.h.get(_i)).b(_db);
					}
				}
			}

			@Override
			protected void c(e.s.a.b _db) {
				if (AppDatabase_Impl.this.h != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
						((n0.b) AppDatabase_Impl.this.h.get(_i)).a(_db);
					}
				}
			}

			@Override
			public void d(e.s.a.b _db) {
				AppDatabase_Impl.this.a_4 = _db;
				_db.y("PRAGMA foreign_keys = ON");
				AppDatabase_Impl.this.r(_db);
				if (AppDatabase_Impl.this.h != null) {
					for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
						((n0.b) AppDatabase_Impl.this.h.get(_i)).c(_db);
					}
				}
			}

			@Override
			public void f(e.s.a.b _db) {
				// Passes the handle straight to androidx.room.x0.c.a with nothing else done.
				androidx.room.x0.c.a(_db);
			}

			// Compares each table found on disk with the schema this version expects.
			@Override
			protected p0.b g(e.s.a.b _db) {
				// Map capacities equal each table's column count, e.g. 3 here and 14 for Beltefen.
				final HashMap<String, f_2.a> _columnsCountryEntity = new HashMap<String, f_2.a>(3);
				// The third argument is true on exactly the NOT NULL columns of the matching
				// CREATE statement, and the fourth gives the column's place in its PRIMARY KEY
				// clause, or 0 outside it. For example, FavoriteStopDB below has lineId 1, stopId
				// 2, direction 3 and position 0, matching PRIMARY KEY(lineId, stopId, direction).
				_columnsCountryEntity.put("uid", new f_2.a("uid", "INTEGER", true, 1, null, 1));
				_columnsCountryEntity.put("countryCode", new f_2.a("countryCode", "TEXT", false, 0, null, 1));
				_columnsCountryEntity.put("countryName", new f_2.a("countryName", "TEXT", false, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysCountryEntity = new HashSet<f_2.b>(0);
				final HashSet<f_2.d_2> _indicesCountryEntity = new HashSet<f_2.d_2>(0);
				final f_2 _infoCountryEntity = new f_2("CountryEntity", _columnsCountryEntity, _foreignKeysCountryEntity, _indicesCountryEntity);
				// f_2.a reads the table as it exists in the open file. The first table whose
				// description is not equal makes g return false with both descriptions in the
				// message, so later tables are not checked.
				final f_2 _existingCountryEntity = f_2.a(_db, "CountryEntity");
				if (!_infoCountryEntity.equals(_existingCountryEntity)) {
					return new p0.b(false, "CountryEntity(be.evletor.mivb.mobile.database.CountryEntity).\n"
							+ " Expected:\n" + _infoCountryEntity + "\n"
							+ " Found:\n" + _existingCountryEntity);
				}
				final HashMap<String, f_2.a> _columnsLine = new HashMap<String, f_2.a>(11);
				_columnsLine.put("lineId", new f_2.a("lineId", "TEXT", true, 1, null, 1));
				_columnsLine.put("mode", new f_2.a("mode", "TEXT", false, 0, null, 1));
				_columnsLine.put("colorFront", new f_2.a("colorFront", "TEXT", false, 0, null, 1));
				_columnsLine.put("colorBack", new f_2.a("colorBack", "TEXT", false, 0, null, 1));
				_columnsLine.put("direction", new f_2.a("direction", "TEXT", false, 0, null, 1));
				_columnsLine.put("Line_PMR", new f_2.a("Line_PMR", "TEXT", false, 0, null, 1));
				_columnsLine.put("operator", new f_2.a("operator", "TEXT", false, 0, null, 1));
				_columnsLine.put("terminalA_id", new f_2.a("terminalA_id", "TEXT", false, 0, null, 1));
				_columnsLine.put("terminalA_name", new f_2.a("terminalA_name", "TEXT", false, 0, null, 1));
				_columnsLine.put("terminalB_id", new f_2.a("terminalB_id", "TEXT", false, 0, null, 1));
				_columnsLine.put("terminalB_name", new f_2.a("terminalB_name", "TEXT", false, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysLine = new HashSet<f_2.b>(0);
				final HashSet<f_2.d_2> _indicesLine = new HashSet<f_2.d_2>(0);
				final f_2 _infoLine = new f_2("Line", _columnsLine, _foreignKeysLine, _indicesLine);
				final f_2 _existingLine = f_2.a(_db, "Line");
				if (!_infoLine.equals(_existingLine)) {
					return new p0.b(false, "Line(be.evletor.mivb.mobile.database.model.LineDB).\n"
							+ " Expected:\n" + _infoLine + "\n"
							+ " Found:\n" + _existingLine);
				}
				final HashMap<String, f_2.a> _columnsStop = new HashMap<String, f_2.a>(7);
				_columnsStop.put("reference", new f_2.a("reference", "TEXT", true, 1, null, 1));
				_columnsStop.put("type", new f_2.a("type", "TEXT", false, 0, null, 1));
				_columnsStop.put("name", new f_2.a("name", "TEXT", false, 0, null, 1));
				_columnsStop.put("stopAreaId", new f_2.a("stopAreaId", "TEXT", false, 0, null, 1));
				_columnsStop.put("pmr", new f_2.a("pmr", "TEXT", false, 0, null, 1));
				_columnsStop.put("lat", new f_2.a("lat", "REAL", false, 0, null, 1));
				_columnsStop.put("lng", new f_2.a("lng", "REAL", false, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysStop = new HashSet<f_2.b>(0);
				final HashSet<f_2.d_2> _indicesStop = new HashSet<f_2.d_2>(0);
				final f_2 _infoStop = new f_2("Stop", _columnsStop, _foreignKeysStop, _indicesStop);
				final f_2 _existingStop = f_2.a(_db, "Stop");
				if (!_infoStop.equals(_existingStop)) {
					return new p0.b(false, "Stop(be.evletor.mivb.mobile.database.model.StopDB).\n"
							+ " Expected:\n" + _infoStop + "\n"
							+ " Found:\n" + _existingStop);
				}
				final HashMap<String, f_2.a> _columnsFavoriteLineDB = new HashMap<String, f_2.a>(3);
				_columnsFavoriteLineDB.put("lineId", new f_2.a("lineId", "TEXT", true, 1, null, 1));
				// direction is the second key column, matching PRIMARY KEY(lineId, direction).
				_columnsFavoriteLineDB.put("direction", new f_2.a("direction", "TEXT", true, 2, null, 1));
				_columnsFavoriteLineDB.put("position", new f_2.a("position", "INTEGER", true, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysFavoriteLineDB = new HashSet<f_2.b>(0);
				final HashSet<f_2.d_2> _indicesFavoriteLineDB = new HashSet<f_2.d_2>(0);
				final f_2 _infoFavoriteLineDB = new f_2("FavoriteLineDB", _columnsFavoriteLineDB, _foreignKeysFavoriteLineDB, _indicesFavoriteLineDB);
				final f_2 _existingFavoriteLineDB = f_2.a(_db, "FavoriteLineDB");
				if (!_infoFavoriteLineDB.equals(_existingFavoriteLineDB)) {
					return new p0.b(false, "FavoriteLineDB(be.evletor.mivb.mobile.database.model.FavoriteLineDB).\n"
							+ " Expected:\n" + _infoFavoriteLineDB + "\n"
							+ " Found:\n" + _existingFavoriteLineDB);
				}
				final HashMap<String, f_2.a> _columnsFavoriteStopDB = new HashMap<String, f_2.a>(4);
				_columnsFavoriteStopDB.put("lineId", new f_2.a("lineId", "TEXT", true, 1, null, 1));
				_columnsFavoriteStopDB.put("stopId", new f_2.a("stopId", "TEXT", true, 2, null, 1));
				_columnsFavoriteStopDB.put("direction", new f_2.a("direction", "TEXT", true, 3, null, 1));
				_columnsFavoriteStopDB.put("position", new f_2.a("position", "INTEGER", true, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysFavoriteStopDB = new HashSet<f_2.b>(0);
				final HashSet<f_2.d_2> _indicesFavoriteStopDB = new HashSet<f_2.d_2>(0);
				final f_2 _infoFavoriteStopDB = new f_2("FavoriteStopDB", _columnsFavoriteStopDB, _foreignKeysFavoriteStopDB, _indicesFavoriteStopDB);
				final f_2 _existingFavoriteStopDB = f_2.a(_db, "FavoriteStopDB");
				if (!_infoFavoriteStopDB.equals(_existingFavoriteStopDB)) {
					return new p0.b(false, "FavoriteStopDB(be.evletor.mivb.mobile.database.model.FavoriteStopDB).\n"
							+ " Expected:\n" + _infoFavoriteStopDB + "\n"
							+ " Found:\n" + _existingFavoriteStopDB);
				}
				final HashMap<String, f_2.a> _columnsLinesStops = new HashMap<String, f_2.a>(4);
				_columnsLinesStops.put("lineId", new f_2.a("lineId", "TEXT", true, 1, null, 1));
				_columnsLinesStops.put("stopId", new f_2.a("stopId", "TEXT", true, 2, null, 1));
				// NOT NULL but outside the key, so 0 here, unlike FavoriteStopDB where direction
				// is the third key column.
				_columnsLinesStops.put("direction", new f_2.a("direction", "TEXT", true, 0, null, 1));
				_columnsLinesStops.put("position", new f_2.a("position", "INTEGER", true, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysLinesStops = new HashSet<f_2.b>(2);
				// These must match the CREATE statement: lineId to Line.lineId and stopId to
				// Stop.reference, NO ACTION on update and delete.
				_foreignKeysLinesStops.add(new f_2.b("Line", "NO ACTION", "NO ACTION", Arrays.asList("lineId"), Arrays.asList("lineId")));
				_foreignKeysLinesStops.add(new f_2.b("Stop", "NO ACTION", "NO ACTION", Arrays.asList("stopId"), Arrays.asList("reference")));
				final HashSet<f_2.d_2> _indicesLinesStops = new HashSet<f_2.d_2>(0);
				final f_2 _infoLinesStops = new f_2("LinesStops", _columnsLinesStops, _foreignKeysLinesStops, _indicesLinesStops);
				final f_2 _existingLinesStops = f_2.a(_db, "LinesStops");
				if (!_infoLinesStops.equals(_existingLinesStops)) {
					return new p0.b(false, "LinesStops(be.evletor.mivb.mobile.model.join.LinesStopsDB).\n"
							+ " Expected:\n" + _infoLinesStops + "\n"
							+ " Found:\n" + _existingLinesStops);
				}
				// Only cardId, mailAndBirthDateAreHidden and subscriptionExpiresSoon are flagged
				// true. These are the same three NOT NULL columns as in both a and MIGRATION_3_4,
				// so a freshly created file and one upgraded from version 3 give the same flags.
				final HashMap<String, f_2.a> _columnsBeltefen = new HashMap<String, f_2.a>(14);
				_columnsBeltefen.put("cardId", new f_2.a("cardId", "TEXT", true, 1, null, 1));
				_columnsBeltefen.put("firstName", new f_2.a("firstName", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("lastName", new f_2.a("lastName", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("email", new f_2.a("email", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("issuer", new f_2.a("issuer", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("cardType", new f_2.a("cardType", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("emailConfirmation", new f_2.a("emailConfirmation", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("birthDate", new f_2.a("birthDate", "INTEGER", false, 0, null, 1));
				_columnsBeltefen.put("customerId", new f_2.a("customerId", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("language", new f_2.a("language", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("contracts", new f_2.a("contracts", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("beltefenType", new f_2.a("beltefenType", "TEXT", false, 0, null, 1));
				_columnsBeltefen.put("mailAndBirthDateAreHidden", new f_2.a("mailAndBirthDateAreHidden", "INTEGER", true, 0, null, 1));
				_columnsBeltefen.put("subscriptionExpiresSoon", new f_2.a("subscriptionExpiresSoon", "INTEGER", true, 0, null, 1));
				final HashSet<f_2.b> _foreignKeysBeltefen = new HashSet<f_2.b>(0);
				final HashSet<f_2.d_2> _indicesBeltefen = new HashSet<f_2.d_2>(0);
				final f_2 _infoBeltefen = new f_2("Beltefen", _columnsBeltefen, _foreignKeysBeltefen, _indicesBeltefen);
				final f_2 _existingBeltefen = f_2.a(_db, "Beltefen");
				if (!_infoBeltefen.equals(_existingBeltefen)) {
					return new p0.b(false, "Beltefen(be.evletor.mivb.mobile.database.model.BeltefenDB).\n"
							+ " Expected:\n" + _infoBeltefen + "\n"
							+ " Found:\n" + _existingBeltefen);
				}
				// Reached only when all seven tables match.
				return new p0.b(true, null);
			}

			@Override
			public void e(e.s.a.b _db) {
			}
		}, "b26ef04afc1a9c06894f61ea5e746b7e", "de61d1cbe2670f15281fef96b80555f3");
		// The value built here takes fields b and c of the z argument plus the p0 above; the
		// object in the argument's field a then builds what f returns from it.
		final e.s.a.c.b.a _sqliteConfigBuilder = e.s.a.c.b.a(_configuration.b);
		_sqliteConfigBuilder.c(_configuration.c);
		_sqliteConfigBuilder.b(_openCallback);
		final e.s.a.c.b _sqliteConfig = _sqliteConfigBuilder.a();
		final e.s.a.c _helper = _configuration.a.a(_sqliteConfig);
		return _helper;
	}

	@Override
	protected f0 e() {
		// No shadow tables or views are declared, so both maps stay empty; the array lists the
		// seven tables in the order a creates them.
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new f0(this, _shadowTablesMap, _viewTables, new String[] {"CountryEntity","Line","Stop","FavoriteLineDB","FavoriteStopDB","LinesStops","Beltefen"});
	}

	@Override
	protected Map<Class<?>, List<Class<?>>> l() {
		// One entry per DAO interface, seven in all, each taking its list from the
		// implementation's static getRequiredConverters.
		final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
		_typeConvertersMap.put(CountryDao.class, CountryDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(FavoriteLineDao.class, FavoriteLineDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(BeltefenDao.class, BeltefenDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(StopDao.class, StopDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(LineDao.class, LineDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(FavoriteStopDao.class, FavoriteStopDaoImpl.getRequiredConverters());
		_typeConvertersMap.put(LinesStopsDao.class, LinesStopsDaoImpl.getRequiredConverters());
		return _typeConvertersMap;
	}

	/**
	 * The unlocked read returns at once after the first call. Inside the lock the null check
	 * repeats, so two callers racing on first use still share one LineDaoImpl. Each DAO getter
	 * below follows this pattern and locks on this object, so first calls to different getters
	 * wait on each other.
	 */
	@Override
	public LineDao lineDao() {
		if (_lineDao != null) {
			return _lineDao;
		} else {
			synchronized(this) {
				if(_lineDao == null) {
					_lineDao = new LineDaoImpl(this);
				}
				return _lineDao;
			}
		}
	}

	@Override
	public StopDao stopDao() {
		if (_stopDao != null) {
			return _stopDao;
		} else {
			synchronized(this) {
				if(_stopDao == null) {
					_stopDao = new StopDaoImpl(this);
				}
				return _stopDao;
			}
		}
	}

	@Override
	public FavoriteLineDao favoriteLineDao() {
		if (_favoriteLineDao != null) {
			return _favoriteLineDao;
		} else {
			synchronized(this) {
				if(_favoriteLineDao == null) {
					_favoriteLineDao = new FavoriteLineDaoImpl(this);
				}
				return _favoriteLineDao;
			}
		}
	}

	@Override
	public FavoriteStopDao favoriteStopDao() {
		if (_favoriteStopDao != null) {
			return _favoriteStopDao;
		} else {
			synchronized(this) {
				if(_favoriteStopDao == null) {
					_favoriteStopDao = new FavoriteStopDaoImpl(this);
				}
				return _favoriteStopDao;
			}
		}
	}

	@Override
	public LinesStopsDao linesStopsDao() {
		if (_linesStopsDao != null) {
			return _linesStopsDao;
		} else {
			synchronized(this) {
				if(_linesStopsDao == null) {
					_linesStopsDao = new LinesStopsDaoImpl(this);
				}
				return _linesStopsDao;
			}
		}
	}

	@Override
	public CountryDao countryDao() {
		if (_countryDao != null) {
			return _countryDao;
		} else {
			synchronized(this) {
				if(_countryDao == null) {
					_countryDao = new CountryDaoImpl(this);
				}
				return _countryDao;
			}
		}
	}

	@Override
	public BeltefenDao beltefenDao() {
		if (_beltefenDao != null) {
			return _beltefenDao;
		} else {
			synchronized(this) {
				if(_beltefenDao == null) {
					// The DAO gets this database object, so each AppDatabase_Impl keeps its own
					// set of DAOs.
					_beltefenDao = new BeltefenDaoImpl(this);
				}
				return _beltefenDao;
			}
		}
	}
}
