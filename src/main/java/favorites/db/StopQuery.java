/*
 * Runs one parameterised statement against FavoriteStopEntity, matching rows on stopId, lineId and
 * direction together. Kind 0 deletes the matching rows and returns null. Any other kind selects
 * and returns the first match as a FavoriteStopEntity, or null if there is none. Each branch
 * prepares its own statement and closes it in finally.
 */
package favorites.db;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import favorites.FavoriteStopEntity;

import kotlin.jvm.functions.Function1;

/**
 * Deletes (kind 0) or looks up (any other kind) one favorite stop row.
 */
public final class StopQuery implements Function1<SQLiteConnection, Object> {

   public final int kind;
   public final String stopId;
   public final String line;
   public final String direction;

   public StopQuery(String stopId, String line, String direction, int kind) {
      this.kind = kind;
      this.stopId = stopId;
      this.line = line;
      this.direction = direction;
   }

   @Override
   public Object invoke(SQLiteConnection obj) {
      String lineId;
      String rowStopId;
      SQLiteStatement statement;
      // Only 0 selects the delete; every other value, including negatives, falls to the select.
      switch (this.kind) {
         case 0:
            SQLiteConnection deleteConnection = obj;
            String deleteLine = this.line;
            statement = deleteConnection.prepare(
                  "delete from FavoriteStopEntity where ((stopId = ?) and (lineId = ?) and (direction = ?))");
            try {
               String deleteStopId = this.stopId;
               // A null key is bound as SQL NULL, and since NULL = NULL is not true in SQL, the
               // delete then removes nothing.
               if (deleteStopId == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, deleteStopId);
               }
               statement.bindText(2, deleteLine);
               String deleteDirection = this.direction;
               if (deleteDirection == null) {
                  statement.bindNull(3);
                  statement.step();
               } else {
                  statement.bindText(3, deleteDirection);
                  statement.step();
               }
               // The delete has no result, so the caller gets null.
               return null;
            } finally {
               statement.close();
            }
         default:
            SQLiteConnection selectConnection = obj;
            statement = selectConnection.prepare(
                  "select * from FavoriteStopEntity where ((stopId = ?) and (lineId = ?) and (direction = ?))");
            try {
               String selectStopId = this.stopId;
               // As in the delete, a null key matches no row, so the lookup then returns null.
               if (selectStopId == null) {
                  statement.bindNull(1);
               } else {
                  statement.bindText(1, selectStopId);
               }
               String selectLine = this.line;
               if (selectLine == null) {
                  statement.bindNull(2);
               } else {
                  statement.bindText(2, selectLine);
               }
               String selectDirection = this.direction;
               if (selectDirection == null) {
                  statement.bindNull(3);
               } else {
                  statement.bindText(3, selectDirection);
               }
               // Column indexes are resolved by name; a missing column throws rather than reading
               // the wrong index.
               int lineIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lineId");
               int stopIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "stopId");
               int directionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "direction");
               int positionColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
               FavoriteStopEntity favoriteStopEntity = null;
               // Starting at null lets a NULL direction column need no else branch.
               String rowDirection = null;
               // Only the first row is read. If several rows share the three keys, the rest are
               // ignored, and with no row the method returns null.
               if (statement.step()) {
                  // SQL NULL columns become null fields instead of being read as text.
                  if (statement.isNull(lineIdColumn)) {
                     lineId = null;
                  } else {
                     lineId = statement.getText(lineIdColumn);
                  }
                  if (statement.isNull(stopIdColumn)) {
                     rowStopId = null;
                  } else {
                     rowStopId = statement.getText(stopIdColumn);
                  }
                  if (!statement.isNull(directionColumn)) {
                     rowDirection = statement.getText(directionColumn);
                  }
                  // position is read via getLong and narrowed to int, so values beyond int range
                  // wrap.
                  favoriteStopEntity = new FavoriteStopEntity(lineId, rowStopId, rowDirection,
                        (int) statement.getLong(positionColumn));
               }
               return favoriteStopEntity;
            } finally {
               // Closing in finally releases the statement on both a normal return and an
               // exception.
               statement.close();
            }
      }
   }
}
