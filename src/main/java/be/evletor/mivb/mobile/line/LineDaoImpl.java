package be.evletor.mivb.mobile.line;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.db.TransactionalFlow;
import app.screens.LineQueryHandler;
import app.ui.dispatch.ActionDispatcher;
import app.util2.RoomFlows;
import line.entity.LineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Every write goes through one adapter of kind 0, which is the LineEntity INSERT OR REPLACE.
 */
public final class LineDaoImpl extends LineDatabase {
    public final LineEntityInsertionAdapter insertionAdapter;
    public final RoomDatabase database;

    public LineDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new LineEntityInsertionAdapter(0);
    }

    @Override
    public final LineEntity findLine(String str) {
        final LineQuery destination = new LineQuery(str, 0);
        // This is a single exact-id lookup that returns null when no line has that id.
        return (LineEntity) DBUtil.performBlocking(database, true, false, destination);
    }

    @Override
    public final TransactionalFlow lineDao() {
        // The flow is tied to both tables, not only to LineEntity.
        final String[] strArr = {"LineEntity", "FavoriteLineEntity"};
        final LineQueryHandler handler = new LineQueryHandler(14);

        return RoomFlows.observeTables(database, strArr, handler);
    }

    @Override
    public final LiveData queryLines(String lineId) {
        // Only LineEntity is tracked here. LineQuery kind 1 takes the LIKE branch, so lineId may
        // hold wildcards.
        return database.getInvalidationTracker().createLiveData(new String[]{"LineEntity"}, false, new LineQuery(lineId, 1));
    }

    @Override
    public final List getAll() {
        LineQueryHandler handler = new LineQueryHandler(13);
        return (List) DBUtil.performBlocking(database, true, false, handler);
    }

    @Override
    public final void insert(LineEntity lineEntity) {
        ActionDispatcher queryExec = new ActionDispatcher(8, this, lineEntity);
        // The flag pair differs from the one the read calls use.
        DBUtil.performBlocking(database, false, true, queryExec);
    }

    @Override
    public final void insertAll(ArrayList entities) {
        final ActionDispatcher queryExec = new ActionDispatcher(9, this, entities);
        DBUtil.performBlocking(database, false, true, queryExec);
    }
}
