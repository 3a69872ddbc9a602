package app.favorite;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import app.screens.LineQueryHandler;

import app.ui.dispatch.ActionDispatcher;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

import favorites.FavoriteLine;

import java.util.List;

/**
 * Every write below runs through DBUtil.performBlocking with flags (false, true), every read with
 * (true, false).
 */
public final class FavoriteLineDao extends FavoritesDao {
    public final LineEntityInsertionAdapter inserter;
    public final RoomDatabase database;

    public FavoriteLineDao(final RoomDatabase database) {
        this.database = database;
        this.inserter = new LineEntityInsertionAdapter(1);
    }

    @Override
    public final void deleteAll() {
        final LineQueryHandler lineQueryHandler = new LineQueryHandler(23);
        DBUtil.performBlocking(this.database, false, true, lineQueryHandler);
    }

    @Override
    public final void replaceAll(final List list) {
        // Mode 0 makes the task run the inherited FavoritesDao.replaceAll inside this single
        // performBlocking call.
        final FavoriteWriteTask command = new FavoriteWriteTask(this, list, 0);
        DBUtil.performBlocking(this.database, false, true, command);
    }

    @Override
    public final void deleteFavoriteLine(final String s, final String s2) {
        final FavoriteQueryAction favoriteQueryAction = new FavoriteQueryAction(s, s2, 0);
        DBUtil.performBlocking(this.database, false, true, favoriteQueryAction);
    }

    @Override
    public final int countFavorites() {
        final LineQueryHandler lineQueryHandler = new LineQueryHandler(21);
        // The result is unboxed to int, so a null result throws NullPointerException.
        return (int) DBUtil.performBlocking(this.database, true, false, lineQueryHandler);
    }

    @Override
    public final androidx.lifecycle.LiveData queryAllFavoriteLines() {
        // Both tables are listed as dependencies here, while queryFavoriteLines lists only
        // FavoriteLineEntity.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FavoriteLineEntity", "FavoriteStopEntity"}, false, new LineQueryHandler(22));
    }

    @Override
    public final androidx.lifecycle.LiveData queryFavoriteLines(final String s, final String s2) {
        final FavoriteQueryAction favoriteQueryAction = new FavoriteQueryAction(s, s2, 2);
        return this.database.getInvalidationTracker().createLiveData(new String[]{"FavoriteLineEntity"}, false, favoriteQueryAction);
    }

    @Override
    public final FavoriteLine getFavoriteLine(final String s, final String s2) {
        return (FavoriteLine) DBUtil.performBlocking(this.database, true, false, new FavoriteQueryAction(s, s2, 1));
    }

    @Override
    public final List getAllFavoriteStops() {
        final LineQueryHandler lineQueryHandler = new LineQueryHandler(20);
        return (List) DBUtil.performBlocking(this.database, true, false, lineQueryHandler);
    }

    @Override
    public final void insertFavoriteLine(final FavoriteLine line) {
        final ActionDispatcher actionDispatcher = new ActionDispatcher(15, this, line);
        DBUtil.performBlocking(this.database, false, true, actionDispatcher);
    }

    @Override
    public final void insertAll(final List list) {
        final FavoriteWriteTask command = new FavoriteWriteTask(this, list, 1);
        DBUtil.performBlocking(this.database, false, true, command);
    }

    /**
     * Static bridge that lets FavoriteWriteTask reach the superclass replaceAll. A plain
     * dao.replaceAll call would dispatch to the override, create a new mode 0 task and loop
     * forever.
     */
    public static void insertAllHelper(final FavoriteLineDao dao, final List list) {
        dao.superReplaceAll(list);
    }

    /**
     * Private, so the static helper is the only way in.
     */
    private void superReplaceAll(final List list) {
        super.replaceAll(list);
    }
}
