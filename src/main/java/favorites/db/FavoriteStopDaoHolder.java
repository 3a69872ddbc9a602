package favorites.db;

import androidx.room.RoomDatabase;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

/**
 * Holds the database and an adapter built with 6, where FavoriteStopDaoImpl builds its own with 5.
 */
public final class FavoriteStopDaoHolder implements FavoriteStopDaoProvider {

   public final LineEntityInsertionAdapter stopEntityInserter;
   public final RoomDatabase database;

   public FavoriteStopDaoHolder(RoomDatabase roomDatabase) {
      this.database = roomDatabase;
      this.stopEntityInserter = new LineEntityInsertionAdapter(6);
   }
}
