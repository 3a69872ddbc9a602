/*
 * Room implementation of FavoriteStopDao over the FavoriteStopEntity table. Writes run through
 * DBUtil.performBlocking as non-read-only transactions, and reads run as read-only calls outside a
 * transaction; each call blocks the caller. Single-row work goes to StopQuery, bulk insert and
 * replacement go to DaoRunnable, and line-and-direction lookups go to FavoriteQueryAction.
 */
package favorites.db;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;
import favorites.FavoriteStopEntity;
import app.favorite.FavoriteQueryAction;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteStopDaoImpl extends FavoriteStopDao {

   public final LineEntityInsertionAdapter stopEntityInserter;
   public final RoomDatabase database;

   public FavoriteStopDaoImpl(RoomDatabase roomDatabase) {
      this.database = roomDatabase;
      this.stopEntityInserter = new LineEntityInsertionAdapter(5);
   }

   @Override
   public void delete(
         String stopId, String line, String direction) {
      // StopQuery kind 0 runs the delete; a null stopId or direction binds NULL, which matches no
      // row.
      DBUtil.performBlocking(
            this.database, false, true, new StopQuery(stopId, line, direction, 0));
   }

   @Override
   public void deleteAll() {
      DBUtil.performBlocking(this.database, false, true, connection -> {
         final SQLiteStatement statement = connection.prepare("DELETE FROM FavoriteStopEntity");
         try {
            statement.step();
         } finally {
            statement.close();
         }
         return Unit.INSTANCE;
      });
   }

   @Override
   public FavoriteStopEntity findOne(
         String stopId, String line, String direction) {
      // Kind 1 runs the select, and the result is null when no row matches.
      return (FavoriteStopEntity) DBUtil.performBlocking(this.database, true, false,
            new StopQuery(stopId, line, direction, 1));
   }

   @Override
   public List findAll(String line, String direction) {
      return (List) DBUtil.performBlocking(this.database, true, false,
            new FavoriteQueryAction(line, direction, 5));
   }

   @Override
   public List getAll() {
      return DBUtil.performBlocking(this.database, true, false, connection -> {
         // Rows come back sorted by position, so callers get favorites in their stored order.
         final SQLiteStatement statement = connection.prepare("select * from FavoriteStopEntity order by position");
         try {
            final int lineId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lineId");
            final int stopId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stopId");
            final int direction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "direction");
            final int position = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
            final List<FavoriteStopEntity> result = new ArrayList<>();
            while (statement.step()) {
               // position is read as a long and narrowed to int.
               result.add(new FavoriteStopEntity(statement.getText(lineId), statement.getText(stopId),
                     statement.getText(direction), (int) statement.getLong(position)));
            }
            return result;
         } finally {
            // The statement is closed even if reading a row throws.
            statement.close();
         }
      });
   }

   @Override
   public void save(FavoriteStopEntity favoriteStopEntity) {
      DBUtil.performBlocking(this.database, false, true, connection -> {
         stopEntityInserter.insert(connection, favoriteStopEntity);
         return Unit.INSTANCE;
      });
   }

   @Override
   public void insertAll(ArrayList favoriteStopEntityArr) {
      // Operation 0 makes DaoRunnable insert the whole list in one write transaction.
      DBUtil.performBlocking(
            this.database, false, true, new DaoRunnable(this, favoriteStopEntityArr, 0));
   }

   @Override
   public void replaceAll(ArrayList arrayList) {
      // Wrapping the base delete-then-insert in one performBlocking call keeps it inside a single
      // outer write transaction; the nested deleteAll and insertAll calls each make their own
      // performBlocking call within it.
      DBUtil.performBlocking(
            this.database, false, true, new DaoRunnable(this, arrayList, 1));
   }

   /** Runs the base class replaceAll inside the transaction started by {@link #replaceAll}. */
   public static void runReplaceAll(FavoriteStopDaoImpl dao, ArrayList list) {
      // A direct dao.replaceAll call here would re-enter the override above and loop. The private
      // helper reaches the base implementation instead, since only code in this subclass can call
      // super.
      dao.superReplaceAll(list);
   }

   private void superReplaceAll(ArrayList list) {
      super.replaceAll(list);
   }
}
