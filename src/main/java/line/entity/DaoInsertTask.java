package line.entity;

import java.util.ArrayList;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

/**
 * Write block for FavoriteDatabaseDao. Mode 0 uses lineInserter and any other value uses
 * stopInserter. The result is always pv.j_2.a, whichever mode runs.
 */
public final class DaoInsertTask implements dw.c_2 {
    public final int mode;
    public final ArrayList items;
    public final FavoriteDatabaseDao owner;

    public DaoInsertTask(FavoriteDatabaseDao owner, ArrayList items, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final Object invoke(Object dbConnection) {
        final int mode = this.mode;
        y7.a_2 dbConnection2 = (y7.a_2) dbConnection;
        switch (mode) {
            case 0: {
                LineEntityInsertionAdapter inserter = this.owner.lineInserter;
                final ArrayList list = this.items;
                inserter.insert(dbConnection2, list);
                break;
            }
            default: {
                LineEntityInsertionAdapter inserter = this.owner.stopInserter;
                final ArrayList list = this.items;
                inserter.insert(dbConnection2, list);
                break;
            }
        }
        return pv.j_2.a;
    }
}
