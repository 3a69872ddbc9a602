/*
 * Contract for the database handle that OpenHelper returns: transactions, compiled statements,
 * queries through SqlQuery or raw SQL, updates, version setting and closing.
 */
package app.sqlite2;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface SqliteDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    SqliteStatement compileStatement(String sql);

    /**
     * Forwards straight to release, so implementations need only provide release to serve both
     * calls.
     */
    default void releaseQuietly() {
        release();
    }

    void execSQL(Object[] args);

    void execSQL(String sql);

    boolean inTransaction();

    boolean isOpen();

    boolean isReadOnly();

    boolean isWriteAheadLogging();

    Cursor query(SqlQuery sqlQuery);

    Cursor query(SqlQuery sqlQuery, CancellationSignal cancellationSignal);

    Cursor rawQuery(String sql);

    void release();

    void setTransactionSuccessful();

    void setVersion(int version);

    void endTransaction();

    int update(ContentValues contentValues, Object[] args);
}
