/*
 * Cache repository that holds the Room database and a LineEntityInsertionAdapter created with the
 * argument 4.
 */
package room;

import androidx.room.RoomDatabase;

import be.evletor.mivb.mobile.line.LineEntityInsertionAdapter;

public final class RoomCacheRepository implements CacheRepository {

    public final RoomDatabase __db;
    public final LineEntityInsertionAdapter lruCache;

    public RoomCacheRepository(RoomDatabase database) {
        this.__db = database;
        this.lruCache = new LineEntityInsertionAdapter(4);
    }

}
