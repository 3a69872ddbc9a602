/*
 * Write-only access to the FavoriteStopEntity table: bulk insert and delete all. Both run through
 * DBUtil.performBlocking with read-only false and in-transaction true, blocking the calling thread
 * until done.
 */
package favorites.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

import favorites.FavoriteStopEntity;

import java.util.List;

import kotlin.Unit;

public final class FavoriteStopDaoHolder implements FavoriteStopDaoProvider {
   public final LineEntityInsertionAdapter stopEntityInserter;
   public final RoomDatabase database;

   public FavoriteStopDaoHolder(RoomDatabase roomDatabase) {
      this.database = roomDatabase;
      this.stopEntityInserter = new LineEntityInsertionAdapter(6);
   }

   @Override
   public void insert(List<FavoriteStopEntity> favorites) {
      // The inserter writes every entity in the list on the transaction's connection.
      DBUtil.performBlocking(database, false, true, connection -> {
         stopEntityInserter.insert(connection, favorites);
         return Unit.INSTANCE;
      });
   }

   @Override
   public void deleteFavoriteStops() {
      DBUtil.performBlocking(database, false, true, connection -> {
         final SQLiteStatement statement = connection.prepare("DELETE FROM FavoriteStopEntity");
         try {
            statement.step();
         } finally {
            // Closing in finally releases the statement even when step throws.
            statement.close();
         }
         return Unit.INSTANCE;
      });
   }
}
