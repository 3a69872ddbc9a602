/*
 * Immutable pair holding a general MemoryCache together with a SizeAwareMemoryCache, both fixed at
 * construction.
 */
package memory.cache;

public final class MemoryCacheHolder {
    public final SizeAwareMemoryCache cacheWithSize;
    public final MemoryCache memoryCache;

    public MemoryCacheHolder(MemoryCache memoryCache, SizeAwareMemoryCache cacheWithSize) {
        this.memoryCache = memoryCache;
        this.cacheWithSize = cacheWithSize;
    }
}
