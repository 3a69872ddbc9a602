/*
 * Abstract data access for favorite stop rows: save, bulk insert, delete by stop, line and
 * direction, delete all, and lookups.
 */
package favorites.db;

import favorites.FavoriteStopEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * SQLite data access operations for {@link FavoriteStopEntity}.
 */
public abstract class FavoriteStopDao {

   public abstract void save(FavoriteStopEntity stop);

   public abstract void insertAll(ArrayList favorites);

   public abstract void delete(String stopId, String line, String direction);

   /**
    * Deletes and then inserts as two separate calls; FavoriteStopDaoImpl overrides this to run
    * both in one write transaction.
    */
   public void replaceAll(ArrayList favorites) {
      deleteAll();
      insertAll(favorites);
   }

   public abstract void deleteAll();

   public abstract FavoriteStopEntity findOne(String stopId, String line, String direction);

   public abstract List getAll();

   public abstract List findAll(String line, String direction);
}
