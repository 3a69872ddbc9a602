/*
 * Opens and names a database, toggles write-ahead logging, and closes.
 */
package app.sqlite2;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    SqliteDatabase getDatabase();

    String getDatabaseName();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
