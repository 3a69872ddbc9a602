/*
 * Room DAO for favourite lines. Every call runs through DBUtil.performBlocking: reads are
 * read-only and outside a transaction, and writes run inside one. Simple statements are inline
 * lambdas. Keyed lookups and deletes go to FavoriteQueryAction (modes 0–2), and bulk writes go to
 * FavoriteWriteTask (mode 0 replaces, 1 inserts). The LiveData queries are rerun by Room's
 * invalidation tracker whenever a listed table changes.
 */
package app.favorite;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

import favorites.FavoriteLine;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteLineDao extends FavoritesDao {
    public final LineEntityInsertionAdapter inserter;
    public final RoomDatabase database;

    public FavoriteLineDao(final RoomDatabase database) {
        this.database = database;
        // Uses variant 1 of the shared insertion adapter. FavoriteDatabaseDao builds variants 2
        // and 3 for its own tables.
        this.inserter = new LineEntityInsertionAdapter(1);
    }

    @Override
    public final void deleteAll() {
        // Removes every row in a write transaction. The finally block closes the statement even if
        // step throws.
        DBUtil.performBlocking(this.database, false, true, connection -> {
            final SQLiteStatement statement = connection.prepare("DELETE FROM FavoriteLineEntity");
            try {
                statement.step();
            } finally {
                statement.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void replaceAll(final List list) {
        // Mode 0 calls back into the base class replaceAll through insertAllHelper, so the base
        // logic runs inside this write transaction.
        final FavoriteWriteTask command = new FavoriteWriteTask(this, list, 0);
        DBUtil.performBlocking(this.database, false, true, command);
    }

    @Override
    public final void deleteFavoriteLine(final String lineId, final String direction) {
        // The DELETE for this key pair lives in FavoriteQueryAction mode 0.
        final FavoriteQueryAction favoriteQueryAction = new FavoriteQueryAction(lineId, direction, 0);
        DBUtil.performBlocking(this.database, false, true, favoriteQueryAction);
    }

    @Override
    public final int countFavorites() {
        return DBUtil.performBlocking(this.database, true, false, connection -> {
            final SQLiteStatement statement = connection.prepare("select COUNT(*) from FavoriteLineEntity");
            try {
                // COUNT(*) always yields one row, so the fallback to 0 applies only if step
                // reports no row.
                return statement.step() ? (int) statement.getLong(0) : 0;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final androidx.lifecycle.LiveData queryAllFavoriteLines() {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FavoriteLineEntity", "FavoriteStopEntity"}, false, connection -> {
            // The sum of both tables' row counts; null when no row comes back or the sum is NULL.
            final SQLiteStatement statement = connection.prepare("SELECT SUM(row_count) FROM (SELECT COUNT(*) as row_count FROM FavoriteLineEntity UNION ALL SELECT COUNT(*) as row_count FROM FavoriteStopEntity)");
            try {
                // The statement sums the row counts of both tables. For example, 3 line rows and 2
                // stop rows give 5.
                return statement.step() && !statement.isNull(0) ? (Integer) (int) statement.getLong(0) : null;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final androidx.lifecycle.LiveData queryFavoriteLines(final String lineId, final String direction) {
        final FavoriteQueryAction favoriteQueryAction = new FavoriteQueryAction(lineId, direction, 2);
        // Mode 2 builds the keyed query. Only changes to FavoriteLineEntity rerun it.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FavoriteLineEntity"}, false, favoriteQueryAction);
    }

    @Override
    public final FavoriteLine getFavoriteLine(final String lineId, final String direction) {
        // Mode 1 runs a read-only keyed lookup, and its result is cast to FavoriteLine as it is.
        return (FavoriteLine) DBUtil.performBlocking(this.database, true, false, new FavoriteQueryAction(lineId, direction, 1));
    }

    @Override
    public final List getAllFavoriteStops() {
        return DBUtil.performBlocking(this.database, true, false, connection -> {
            // Reads line rows from FavoriteLineEntity, ordered by position. An empty table gives
            // an empty list.
            final SQLiteStatement statement = connection.prepare("select * from FavoriteLineEntity order by position");
            try {
                // Columns are looked up by name once before the loop, so column order does not
                // matter. A missing column throws before any row is read.
                final int lineId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "lineId");
                final int direction = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "direction");
                final int position = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "position");
                final List<FavoriteLine> result = new ArrayList<>();
                while (statement.step()) {
                    result.add(new FavoriteLine(statement.getText(lineId), statement.getText(direction), (int) statement.getLong(position)));
                }
                return result;
            } finally {
                statement.close();
            }
        });
    }

    @Override
    public final void insertFavoriteLine(final FavoriteLine line) {
        DBUtil.performBlocking(this.database, false, true, connection -> {
            inserter.insert(connection, line);
            return Unit.INSTANCE;
        });
    }

    @Override
    public final void insertAll(final List list) {
        final FavoriteWriteTask command = new FavoriteWriteTask(this, list, 1);
        DBUtil.performBlocking(this.database, false, true, command);
    }

    /**
     * Static bridge that lets FavoriteWriteTask, a separate class, reach the base replaceAll,
     * which only code inside this class can call through super.
     */
    public static void insertAllHelper(final FavoriteLineDao dao, final List list) {
        dao.superReplaceAll(list);
    }

    private void superReplaceAll(final List list) {
        super.replaceAll(list);
    }
}
