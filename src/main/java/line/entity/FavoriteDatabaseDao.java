/*
 * Room DAO for transit lines and their favourite rows. Reads share readLines, which builds a
 * LineEntity from nine text columns of each row. Inserts go through DaoInsertTask with a per-table
 * adapter, and deletes go through execute. Every call blocks the calling thread until the database
 * work ends.
 */
package line.entity;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

import favorites.FavoriteLine;

import java.util.ArrayList;
import java.util.List;

public final class FavoriteDatabaseDao implements LinesDao {
    public final LineEntityInsertionAdapter lineInserter;
    public final LineEntityInsertionAdapter stopInserter;
    public final RoomDatabase database;

    public FavoriteDatabaseDao(final RoomDatabase database) {
        this.database = database;
        // Adapter variant 2 serves LineEntity rows and variant 3 serves FavoriteLine rows,
        // selected by DaoInsertTask's mode.
        this.lineInserter = new LineEntityInsertionAdapter(2);
        this.stopInserter = new LineEntityInsertionAdapter(3);
    }

    // Reads pass true, false as the two flags; writes pass false, true.
    @Override
    public List<LineEntity> getAllLines() {
        return DBUtil.performBlocking(database, true, false,
                connection -> readLines(connection, "select * from LineEntity"));
    }

    @Override
    public List<LineEntity> getFavoriteLines() {
        // The inner join returns only lines that have a favourite row. The favourite's direction
        // takes the seventh column, and rows come back in favourite position order.
        return DBUtil.performBlocking(database, true, false,
                connection -> readLines(connection, "select LineEntity.id,LineEntity.mode,LineEntity.terminalA,LineEntity.terminalB,LineEntity.textColor,LineEntity.backgroundColor,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.id) order by position"));
    }

    @Override
    public void insertLines(List<LineEntity> lines) {
        // The ArrayList copy keeps later changes to the caller's list out of the insert.
        DBUtil.performBlocking(database, false, true, new DaoInsertTask(this, new ArrayList(lines), 0));
    }

    @Override
    public void deleteAllLines() {
        DBUtil.performBlocking(database, false, true, connection -> execute(connection, "DELETE FROM LineEntity"));
    }

    @Override
    public void insertFavoriteLines(List<FavoriteLine> favorites) {
        DBUtil.performBlocking(database, false, true, new DaoInsertTask(this, new ArrayList(favorites), 1));
    }

    @Override
    public void deleteFavoriteLines() {
        DBUtil.performBlocking(database, false, true, connection -> execute(connection, "DELETE FROM FavoriteLineEntity"));
    }

    /**
     * Columns are read by position, so the SELECT order must match the LineEntity arguments: the
     * join lists them in the order of the LineEntity table.
     */
    private static List<LineEntity> readLines(SQLiteConnection connection, String sql) {
        final SQLiteStatement statement = connection.prepare(sql);
        try {
            final List<LineEntity> result = new ArrayList<>();
            while (statement.step()) {
                // Every column is read as text, and SQL NULL stays null. The query must return at
                // least nine columns in LineEntity constructor order.
                final String[] values = new String[9];
                for (int i = 0; i < 9; i++) {
                    values[i] = statement.isNull(i) ? null : statement.getText(i);
                }
                result.add(new LineEntity(values[0], values[1], values[2], values[3], values[4],
                        values[5], values[6], values[7], values[8]));
            }
            return result;
        } finally {
            statement.close();
        }
    }

    /**
     * The finally block closes the statement even if step throws. Unit is returned so the helper
     * can serve as a performBlocking block result.
     */
    private static kotlin.Unit execute(SQLiteConnection connection, String sql) {
        final SQLiteStatement statement = connection.prepare(sql);
        try {
            statement.step();
        } finally {
            statement.close();
        }
        return kotlin.Unit.INSTANCE;
    }
}
