/*
 * Insert block that FavoriteDatabaseDao runs inside a write transaction. insertLines passes mode 0
 * with LineEntity rows, and insertFavoriteLines passes mode 1 with FavoriteLine rows. Each mode
 * inserts the whole list in one adapter call, using the owner's adapter for that table.
 */
package line.entity;

import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Write block for FavoriteDatabaseDao. Mode 0 uses lineInserter and any other value uses
 * stopInserter. The result is always Unit, whichever mode runs.
 */
public final class DaoInsertTask implements Function1<SQLiteConnection, Unit> {
    public final int mode;
    public final ArrayList items;
    public final FavoriteDatabaseDao owner;

    /**
     * items is the fresh ArrayList copy that the DAO makes, so the insert sees the list as it was
     * when the call was made.
     */
    public DaoInsertTask(FavoriteDatabaseDao owner, ArrayList items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Unit invoke(SQLiteConnection dbConnection) {
        final int mode = this.mode;
        switch (mode) {
            case 0: {
                LineEntityInsertionAdapter inserter = this.owner.lineInserter;
                final ArrayList list = this.items;
                inserter.insert(dbConnection, list);
                break;
            }
            default: {
                LineEntityInsertionAdapter inserter = this.owner.stopInserter;
                final ArrayList list = this.items;
                inserter.insert(dbConnection, list);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
