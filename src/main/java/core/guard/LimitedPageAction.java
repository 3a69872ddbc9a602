/*
 * Does nothing on create or upgrade; on open it writes limit as the database version, but only
 * when limit is below 1. The page value goes to the SqliteMigration constructor.
 */
package core.guard;

import app.sqlite2.SqliteDatabase;
import app.sqlite2.SqliteMigration;

public final class LimitedPageAction extends SqliteMigration {

    public final int limit;

    public LimitedPageAction(int limit, int page) {
        super(page);
        this.limit = limit;
    }

    @Override
    public final void onCreate(SqliteDatabase db) {
    }

    @Override
    public final void onUpgrade(SqliteDatabase db,
            int oldVersion,
            int newVersion) {
    }

    @Override
    public final void onOpen(SqliteDatabase db) {
        // For example, a limit of 0 or -2 is written, while a limit of 1 or more leaves the
        // version alone.
        if(limit < 1) {
            db.setVersion(limit);
        }
    }
}
