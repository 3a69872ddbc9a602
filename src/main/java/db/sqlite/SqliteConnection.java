/*
 * A database connection that prepares SQL text into SqliteStatement objects and reports whether it
 * is open. Closing comes from AutoCloseable.
 */
package db.sqlite;

public interface SqliteConnection extends AutoCloseable {
    SqliteStatement prepare(String sql);
    boolean isOpen();
}
