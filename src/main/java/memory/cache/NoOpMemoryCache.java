/*
 * SizeAwareMemoryCache that holds nothing: put discards the bitmap, get always returns null, and
 * trimMemory does nothing, so every lookup misses.
 */
package memory.cache;

import android.graphics.Bitmap;

import coil.memory.MemoryCache$Key;

import java.util.Map;

public final class NoOpMemoryCache implements SizeAwareMemoryCache {
    @Override // memory.cache.SizeAwareMemoryCache
    public final void trimMemory(int level) {
    }

    @Override // memory.cache.SizeAwareMemoryCache
    public final CacheValue get(MemoryCache$Key key) {
        return null;
    }

    @Override // memory.cache.SizeAwareMemoryCache
    public final void put(MemoryCache$Key key, Bitmap bitmap, Map metadata, int size) {
    }
}
