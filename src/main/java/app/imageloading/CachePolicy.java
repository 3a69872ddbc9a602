/*
 * Decides whether caching is enabled and whether an image size may be cached.
 */
package app.imageloading;

import app.image.size.Size2;

public interface CachePolicy {
    boolean allows(Size2 size2);

    boolean isEnabled();
}
