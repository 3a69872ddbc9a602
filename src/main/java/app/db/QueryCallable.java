/*
 * Deferred action that opens a connection from a SqliteDriver with the stored string; kind 0 also
 * sets the connection query-only, and every other kind returns it plain.
 */
package app.db;

import app.util2.SqliteUtils;

import db.sqlite.SqliteConnection;
import db.sqlite.SqliteDriver;

import functions.ActionCallback;

public final class QueryCallable implements ActionCallback {
    public final SqliteDriver database;
    public final String sql;
    public final int kind;

    public QueryCallable(SqliteDriver db, String pragmaSql, int kind) {
        this.kind = kind;
        this.database = db;
        this.sql = pragmaSql;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Opens the connection in read-only mode
                SqliteConnection database = this.database.open(this.sql);
                // Set before the connection is returned, so the caller never holds a writable
                // handle from this branch.
                SqliteUtils.executeSql("PRAGMA query_only = 1", database);
                return database;
            }
            case 1:
                return database.open(sql);
            default:
                return database.open(sql);
        }
    }
}
