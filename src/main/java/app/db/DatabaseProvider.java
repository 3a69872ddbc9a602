/*
 * Source of the SqliteConnection that database code works against.
 */
package app.db;

import db.sqlite.SqliteConnection;

public interface DatabaseProvider {
    SqliteConnection getDatabase();
}
