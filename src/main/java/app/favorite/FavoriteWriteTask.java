/*
 * Write block that FavoriteLineDao runs inside a write transaction. It receives the connection as
 * Object and casts it. Mode 0 replaces the favourites through the DAO's base logic, and any other
 * mode inserts the lines with the DAO's inserter.
 */
package app.favorite;

import java.util.List;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

public final class FavoriteWriteTask implements kotlin.jvm.functions.Function1 {
    public final int mode;
    public final FavoriteLineDao dao;
    public final List lines;

    public FavoriteWriteTask(FavoriteLineDao dao, List lines, int mode) {
        this.mode = mode;
        this.dao = dao;
        this.lines = lines;
    }

    @Override
    public final Object invoke(Object dbConnection) {
        final int mode = this.mode;
        androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) dbConnection;
        // Mode 0 delegates to the base replace logic, any other mode inserts the lines directly.
        switch (mode) {
            case 0:
                FavoriteLineDao.insertAllHelper(this.dao, this.lines);
                return kotlin.Unit.INSTANCE;
            default:
                LineEntityInsertionAdapter inserter = this.dao.inserter;
                final List list = this.lines;
                inserter.insert(connection, list);
                // The insert branch returns null instead of Unit, and insertAll discards the
                // result.
                return null;
        }
    }
}
