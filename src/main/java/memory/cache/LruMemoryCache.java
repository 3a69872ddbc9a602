/*
 * Two-tier bitmap memory cache: put measures each bitmap with BitmapSize.sizeOf and keeps it in a
 * size-bounded LRU map when it fits, otherwise passes it with its size to a SizeAwareMemoryCache.
 * The LRU map is a SizedLruMap that calls back into this owner, so entries it removes also reach
 * that second cache. get reads only the LRU map, and trimMemory shrinks it according to the level
 * given.
 */
package memory.cache;

import android.graphics.Bitmap;

import bitmaps.BitmapSize;

import coil.memory.MemoryCache$Key;

import java.util.Map;

import lru.BaseLruMap;

public final class LruMemoryCache implements MemoryCache {
    /**
     * Second tier, receiving bitmaps too large for the LRU map and entries the map removes.
     */
    public final SizeAwareMemoryCache sizedCache;
    public final SizedLruMap lruMap;

    /**
     * Value stored in the LRU map; size is the measure from BitmapSize.sizeOf, which
     * SizedLruMap.sizeOf reports so the map's total uses the same units as maxSize.
     */
    public static final class LruEntry {
        public final Bitmap bitmap;
        public final Map metadata;
        public final int size;

        public LruEntry(Bitmap bitmap, Map<String, ? extends Object> metadata, int size) {
            this.bitmap = bitmap;
            this.metadata = metadata;
            this.size = size;
        }
    }

    public LruMemoryCache(int maxSize, SizeAwareMemoryCache sizedCache) {
        this.sizedCache = sizedCache;
        // Passing this lets the map reach sizedCache from entryRemoved; sizedCache is assigned
        // first so it is already set when the map exists.
        this.lruMap = new SizedLruMap(maxSize, this);
    }

    @Override // memory.cache.MemoryCache
    public final void trimMemory(int level) {
        // Level 40 or above passes -1, a target below any total, to empty the map; levels 10 to 19
        // halve it, e.g. a total of 900 is trimmed to 450; every other level leaves the map as it
        // is.
        if (level >= 40) {
            this.lruMap.trimToSize(-1);
        } else if (10 <= level && level < 20) {
            BaseLruMap map = this.lruMap;
            int size;
            synchronized (map.lock) {
                size = map.size;
            }
            map.trimToSize(size / 2);
        }
    }

    @Override // memory.cache.MemoryCache
    public final CacheValue get(MemoryCache$Key key) {
        // Only the LRU map is consulted, so a bitmap held only by sizedCache is not returned here.
        LruEntry lruEntry = (LruEntry) this.lruMap.get(key);
        if (lruEntry != null) {
            return new CacheValue(lruEntry.bitmap, lruEntry.metadata);
        }
        return null;
    }

    @Override // memory.cache.MemoryCache
    public final void put(MemoryCache$Key key, Bitmap bitmap, Map metadata) {
        int size = BitmapSize.sizeOf(bitmap);
        BaseLruMap map = this.lruMap;
        int maxSize;
        synchronized (map.lock) {
            maxSize = map.maxSize;
        }
        // A bitmap exactly at maxSize still fits: with maxSize 100, size 100 is stored here and
        // size 101 goes to sizedCache.
        if (size <= maxSize) {
            this.lruMap.put(key, new LruEntry(bitmap, metadata, size));
            return;
        }
        // Too large for the LRU map: hand it to the size-aware cache instead.
        this.lruMap.remove(key);
        this.sizedCache.put(key, bitmap, metadata, size);
    }
}
