package line.entity;

import androidx.room.RoomDatabase;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

public final class FavoriteDatabaseDao implements LinesDao {
    public final LineEntityInsertionAdapter lineInserter;
    public final LineEntityInsertionAdapter stopInserter;
    public final RoomDatabase database;

    public FavoriteDatabaseDao(final RoomDatabase database) {
        this.database = database;
        // The two adapters take distinct arguments, 2 and 3. DaoInsertTask picks between them by
        // mode.
        this.lineInserter = new LineEntityInsertionAdapter(2);
        this.stopInserter = new LineEntityInsertionAdapter(3);
    }
}
