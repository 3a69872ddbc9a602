/*
 * Supplies the concrete Room database. It names the six tables Room tracks and clears, declares
 * that no DAO needs a type converter, and lists the one automatic migration. Opening is handed to
 * a new AppDatabaseOpenDelegate bound to this instance, and initInvalidationTracker exposes the
 * protected tracker setup as a public method. Every DAO getter uses double-checked locking on a
 * volatile field, so each DAO is built at most once per database even when threads race, and later
 * calls skip the lock.
 */
package be.evletor.mivb.mobile.common;

import androidx.room.InvalidationTracker;
import androidx.sqlite.SQLiteConnection;
import androidx.room.RoomOpenDelegate;

import app.core.common.AppDatabaseOpenDelegate;
import app.core.common.Migration7To8;
import app.favorite.FavoriteLineDao;
import app.favorite.FavoritesDao;
import app.favorite.stop.StopDatabase;
import app.favorite.stop.StopStore;
import app.favorite.stop.StopsDao;
import app.favorite.stop.StopsDaoImpl;

import be.evletor.mivb.mobile.line.LineDaoImpl;
import be.evletor.mivb.mobile.line.LineDatabase;
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao;
import be.evletor.mivb.mobile.beltefen.data.local.BeltefenDao_Impl;

import favorites.db.FavoriteStopDao;
import favorites.db.FavoriteStopDaoHolder;
import favorites.db.FavoriteStopDaoImpl;
import favorites.db.FavoriteStopDaoProvider;

import line.entity.FavoriteDatabaseDao;
import line.entity.LinesDao;

import room.CacheRepository;
import room.RoomCacheRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int DEFAULT_VARIANT;

  // Each of these nine fields backs one DAO getter below and is null until that getter first runs.
  // volatile makes a DAO written inside the lock visible to threads that read it unlocked. Field
  // names do not follow their types; for example, _syncDao holds the FavoriteLineDao.
  public volatile FavoriteLineDao _syncDao;

  public volatile FavoriteStopDaoHolder _stopDao;

  public volatile FavoriteStopDaoImpl _departureDao;

  public volatile FavoriteDatabaseDao _bookmarkDao;

  public volatile LineDaoImpl _lineDao;

  public volatile RoomCacheRepository _favoriteDao;

  public volatile BeltefenDao_Impl _beltefenDao;

  public volatile StopsDaoImpl _routeDao;

  public volatile StopDatabase _tripDao;

  static {
    DEFAULT_VARIANT = 0;
  }

  @Override
  public final RoomOpenDelegate createOpenDelegate() {
    // A new delegate is built on every call, each bound to this database instance.
    final RoomOpenDelegate _openDelegate = new AppDatabaseOpenDelegate(this);
    return _openDelegate;
  }

  /** For the open delegate, which lives outside this class (the tracker's init is protected). */
  public final void initInvalidationTracker(SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no table has a shadow table and no database view is observed, so only
    // the six named tables report changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These must be the exact entity table names, and they are the same six as in clearAllTables;
    // a new entity has to be added to both lists.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LineEntity","StopEntity","FavoriteLineEntity","FavoriteStopEntity","LinesStops","Beltefen");
  }

  @Override
  public final void clearAllTables() {
    // true tells Room that foreign keys exist among these tables; rows are deleted from all six,
    // and the tables themselves remain.
    performClear(true, "LineEntity", "StopEntity", "FavoriteLineEntity", "FavoriteStopEntity", "LinesStops", "Beltefen");
  }

  @Override
  public final Map getRequiredTypeConverters() {
    // Every DAO type maps to the same empty list, so no converter class has to be handed to the
    // database builder.
    final HashMap _typeConvertersMap = new HashMap();
    final List _noConverters = Collections.EMPTY_LIST;
    _typeConvertersMap.put(LineDatabase.class, _noConverters);
    _typeConvertersMap.put(LinesDao.class, _noConverters);
    _typeConvertersMap.put(StopStore.class, _noConverters);
    _typeConvertersMap.put(StopsDao.class, _noConverters);
    _typeConvertersMap.put(FavoriteStopDao.class, _noConverters);
    _typeConvertersMap.put(FavoritesDao.class, _noConverters);
    _typeConvertersMap.put(FavoriteStopDaoProvider.class, _noConverters);
    _typeConvertersMap.put(CacheRepository.class, _noConverters);
    _typeConvertersMap.put(BeltefenDao.class, _noConverters);
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // Empty, because the one automatic migration needs no spec object.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    // The autoMigrationSpecs argument is not read. The list always holds exactly one new
    // Migration7To8, the step that sits between MIGRATION_6_7 and MIGRATION_8_9 in AppDatabase.
    final List _autoMigrations = new ArrayList();
    _autoMigrations.add(new Migration7To8());
    return _autoMigrations;
  }

  @Override
  public final FavoritesDao favoriteLinesDaoOld() {
    // Fast path without locking: once set, the field is never reassigned, so returning it unlocked
    // is enough.
    if (_syncDao != null) {
      return _syncDao;
    } else {
      // Checked again inside the lock because another thread may have created the DAO between the
      // first check and taking the lock; without this, two instances could be built.
      synchronized(this) {
        if(_syncDao == null) {
          _syncDao = new FavoriteLineDao(this);
        }
        return _syncDao;
      }
    }
  }

  @Override
  public final FavoriteStopDaoProvider favoriteStopsDao() {
    // Same pattern as above. All getters lock on this, so first-time creation of different DAOs
    // also waits on one another.
    if (_stopDao != null) {
      return _stopDao;
    } else {
      synchronized(this) {
        if(_stopDao == null) {
          _stopDao = new FavoriteStopDaoHolder(this);
        }
        return _stopDao;
      }
    }
  }

  @Override
  public final FavoriteStopDao favoriteStopsDaoOld() {
    if (_departureDao != null) {
      return _departureDao;
    } else {
      synchronized(this) {
        if(_departureDao == null) {
          _departureDao = new FavoriteStopDaoImpl(this);
        }
        return _departureDao;
      }
    }
  }

  @Override
  public final LinesDao linesDao() {
    if (_bookmarkDao != null) {
      return _bookmarkDao;
    } else {
      synchronized(this) {
        if(_bookmarkDao == null) {
          _bookmarkDao = new FavoriteDatabaseDao(this);
        }
        return _bookmarkDao;
      }
    }
  }

  @Override
  public final LineDatabase linesDaoOld() {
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
  public final CacheRepository linesStopsDao() {
    if (_favoriteDao != null) {
      return _favoriteDao;
    } else {
      synchronized(this) {
        if(_favoriteDao == null) {
          _favoriteDao = new RoomCacheRepository(this);
        }
        return _favoriteDao;
      }
    }
  }

  @Override
  public final BeltefenDao beltefenDao() {
    if (_beltefenDao != null) {
      return _beltefenDao;
    } else {
      synchronized(this) {
        if(_beltefenDao == null) {
          _beltefenDao = new BeltefenDao_Impl(this);
        }
        return _beltefenDao;
      }
    }
  }

  @Override
  public final StopsDao stopsDao() {
    if (_routeDao != null) {
      return _routeDao;
    } else {
      synchronized(this) {
        if(_routeDao == null) {
          _routeDao = new StopsDaoImpl(this);
        }
        return _routeDao;
      }
    }
  }

  @Override
  public final StopStore stopsDaoOld() {
    if (_tripDao != null) {
      return _tripDao;
    } else {
      synchronized(this) {
        if(_tripDao == null) {
          _tripDao = new StopDatabase(this);
        }
        return _tripDao;
      }
    }
  }
}
