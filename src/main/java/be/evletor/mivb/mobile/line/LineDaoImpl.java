/*
 * Room data access for lines. It looks up one LineEntity by id, lists or observes the favourite
 * lines joined with their LineEntity rows, and inserts LineEntity rows. Every call runs on the
 * shared RoomDatabase through DBUtil.performBlocking, the InvalidationTracker or RoomFlows. Both
 * favourite-line reads share readFavoriteLines, and LineQuery and LineEntityInsertionAdapter are
 * each created with a kind that picks their query or table.
 */
package be.evletor.mivb.mobile.line;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.db.TransactionalFlow;
import app.util2.RoomFlows;
import line.entity.LineEntity;

import java.util.ArrayList;
import java.util.List;

public final class LineDaoImpl extends LineDatabase {
    public final LineEntityInsertionAdapter insertionAdapter;
    public final RoomDatabase database;

    public LineDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Kind 0 makes the adapter write to LineEntity with INSERT OR REPLACE, so inserting a line
        // whose id already exists replaces that row.
        this.insertionAdapter = new LineEntityInsertionAdapter(0);
    }

    @Override
    public final LineEntity findLine(String str) {
        // Kind 0 runs the exact-id query and yields one LineEntity, or null when no row matches;
        // performBlocking runs it read-only and outside a transaction.
        final LineQuery destination = new LineQuery(str, 0);
        return (LineEntity) DBUtil.performBlocking(database, true, false, destination);
    }

    @Override
    public final TransactionalFlow lineDao() {
        // Lists both tables the join reads, so a change to either one counts as a change for this
        // flow.
        final String[] strArr = {"LineEntity", "FavoriteLineEntity"};
        return RoomFlows.observeTables(database, strArr, connection -> readFavoriteLines(connection, "select LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.id) order by position"));
    }

    @Override
    public final LiveData queryLines(String lineId) {
        // Kind 1 runs the LIKE query and yields an ArrayList; the tracker reruns it whenever
        // LineEntity is invalidated, and the false flag means it runs outside a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"LineEntity"}, false, new LineQuery(lineId, 1));
    }

    @Override
    public final List getAll() {
        // Columns are read by position, so the SELECT order must match the LineEntity arguments.
        return DBUtil.performBlocking(database, true, false, connection -> readFavoriteLines(connection, "select LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.id)  order by position"));
    }

    /**
     * Reads columns 0 to 8 of each row as text, turning SQL NULL into null, so the select list
     * must have exactly nine columns. The statement is closed in finally even when a read throws.
     */
    private static List<LineEntity> readFavoriteLines(SQLiteConnection connection, String sql) {
        final SQLiteStatement statement = connection.prepare(sql);
        try {
            final List<LineEntity> result = new ArrayList<>();
            while (statement.step()) {
                final String[] c = new String[9];
                for (int i = 0; i < 9; i++) c[i] = statement.isNull(i) ? null : statement.getText(i);
                result.add(new LineEntity(c[0], c[1], c[2], c[3], c[4], c[5], c[6], c[7], c[8]));
            }
            return result;
        } finally {
            statement.close();
        }
    }

    @Override
    public final void insert(LineEntity lineEntity) {
        // Runs as a write inside a transaction.
        DBUtil.performBlocking(database, false, true, connection -> { insertionAdapter.insert(connection, lineEntity); return null; });
    }

    @Override
    public final void insertAll(ArrayList entities) {
        // The raw list is cast so the adapter binds and runs the insert once per element.
        DBUtil.performBlocking(database, false, true, connection -> { insertionAdapter.insert(connection, (Iterable<?>) entities); return null; });
    }
}
