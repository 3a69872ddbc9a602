/*
 * Bitmap cache contract: keyed lookup returning a CacheValue, storage with metadata, and
 * level-based trimming.
 */
package memory.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

public interface MemoryCache {
    CacheValue get(MemoryCache$Key key);

    void put(MemoryCache$Key key, Bitmap bitmap, Map metadata);

    void trimMemory(int level);
}
