package favorites.db;

import java.util.ArrayList;

import actions.CardActions;
import pv.j_2;
import db.sqlite.SqliteConnection;

/**
 * Inserts the items (operation 0) or replaces all stored favorites with them.
 */
public final class DaoRunnable implements CardActions {

   public final int operationId;
   public final FavoriteStopDaoImpl dao;
   public final ArrayList items;

   public DaoRunnable(FavoriteStopDaoImpl dao, ArrayList stops, int action) {
      this.operationId = action;
      this.dao = dao;
      this.items = stops;
   }

   @Override
   public Object invoke(Object obj) {
      SqliteConnection connection = (SqliteConnection) obj;
      // Only 0 does a plain insert. Any other id replaces the table contents: everything is
      // deleted, then the items are inserted.
      if (this.operationId != 0) {
         FavoriteStopDaoImpl.runReplaceAll(this.dao, this.items);
         return j_2.a;
      }
      // Inserts on the connection handed to invoke, using the DAO's adapter.
      this.dao.stopEntityInserter.insert(connection, this.items);
      return null;
   }
}
