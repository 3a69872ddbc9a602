/*
 * Bitmap cache contract like MemoryCache, except that put also takes a size already computed by
 * the caller.
 */
package memory.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

public interface SizeAwareMemoryCache {
    CacheValue get(MemoryCache$Key key);

    void put(MemoryCache$Key key, Bitmap bitmap, Map metadata, int size);

    void trimMemory(int level);
}
