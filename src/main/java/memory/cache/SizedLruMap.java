/*
 * BaseLruMap specialization for LruMemoryCache: each entry's weight is the size recorded in its
 * LruEntry, and the removal callback hands the removed bitmap, metadata and size to the owner's
 * sizedCache.
 */
package memory.cache;

import coil.memory.MemoryCache$Key;

import lru.BaseLruMap;

public final class SizedLruMap extends BaseLruMap {
    public final LruMemoryCache owner;

    public SizedLruMap(int maxSize, LruMemoryCache owner) {
        super(maxSize);
        this.owner = owner;
    }

    @Override // lru.BaseLruMap
    public final int sizeOf(Object keyObject, Object value) {
        MemoryCache$Key key = (MemoryCache$Key) keyObject;
        return ((LruMemoryCache.LruEntry) value).size;
    }

    @Override // lru.BaseLruMap
    public final void entryRemoved(Object keyObject, Object oldValue, Object newValue) {
        MemoryCache$Key key = (MemoryCache$Key) keyObject;
        LruMemoryCache.LruEntry evicted = (LruMemoryCache.LruEntry) oldValue;
        LruMemoryCache.LruEntry replacement = (LruMemoryCache.LruEntry) newValue;
        // Entries leaving the LRU map move on to the size-aware cache.
        this.owner.sizedCache.put(key, evicted.bitmap, evicted.metadata, evicted.size);
    }
}
