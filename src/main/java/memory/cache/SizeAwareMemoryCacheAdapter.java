/*
 * Adapts a SizeAwareMemoryCache to the MemoryCache interface for writes: put computes the size
 * with BitmapSize.sizeOf and forwards everything to the delegate.
 */
package memory.cache;

import android.graphics.Bitmap;

import bitmaps.BitmapSize;

import coil.memory.MemoryCache$Key;

import java.util.Map;

public final class SizeAwareMemoryCacheAdapter implements MemoryCache {
    public final SizeAwareMemoryCache delegate;

    public SizeAwareMemoryCacheAdapter(SizeAwareMemoryCache delegate) {
        this.delegate = delegate;
    }

    /**
     * Does not reach the delegate, so the delegate's own trimming is not triggered from here.
     */
    @Override // memory.cache.MemoryCache
    public final void trimMemory(int level) {
    }

    /**
     * Always returns null whatever the delegate holds, so every read through this adapter misses.
     */
    @Override // memory.cache.MemoryCache
    public final CacheValue get(MemoryCache$Key key) {
        return null;
    }

    @Override // memory.cache.MemoryCache
    public final void put(MemoryCache$Key key, Bitmap bitmap, Map metadata) {
        this.delegate.put(key, bitmap, metadata, BitmapSize.sizeOf(bitmap));
    }
}
