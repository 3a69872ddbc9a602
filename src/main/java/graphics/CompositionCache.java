/*
 * A shared singleton looks up cached entries by string key. A null key returns null without
 * querying the cache, and any other result is cast to g_2.
 */
package graphics;

import cache.MemoryCache;

public final class CompositionCache {

    public static final CompositionCache INSTANCE = new CompositionCache();

    public final MemoryCache cache = new MemoryCache(20);

    public final com.airbnb.lottie.g_2 getComposition(String str) {
        if (str == null) {
            return null;
        }
        return (com.airbnb.lottie.g_2) cache.get(str);
    }
}
