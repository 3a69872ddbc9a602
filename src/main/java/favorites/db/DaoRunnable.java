/*
 * Transaction body that FavoriteStopDaoImpl hands to DBUtil.performBlocking.
 */
package favorites.db;

import java.util.ArrayList;

import androidx.sqlite.SQLiteConnection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Inserts the items (operation 0) or replaces all stored favorites with them.
 */
public final class DaoRunnable implements Function1<SQLiteConnection, Unit> {

   public final int operationId;
   public final FavoriteStopDaoImpl dao;
   public final ArrayList items;

   public DaoRunnable(FavoriteStopDaoImpl dao, ArrayList stops, int action) {
      this.operationId = action;
      this.dao = dao;
      this.items = stops;
   }

   @Override
   public Unit invoke(SQLiteConnection connection) {
      // Every non-zero operationId takes the replace branch, which ignores the connection and goes
      // back through the dao.
      if (this.operationId != 0) {
         FavoriteStopDaoImpl.runReplaceAll(this.dao, this.items);
         return Unit.INSTANCE;
      }
      // Operation 0 inserts the list with the dao's inserter on the connection of the running
      // transaction.
      this.dao.stopEntityInserter.insert(connection, this.items);
      return Unit.INSTANCE;
   }
}
