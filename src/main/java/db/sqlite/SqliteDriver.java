/*
 * Opens an SqliteConnection by file name and reports whether the driver can be used.
 */
package db.sqlite;

public interface SqliteDriver {
    SqliteConnection open(String filename);
    boolean isAvailable();
}
