/*
 * A cache policy with one fixed answer: the flag given to the constructor answers both the
 * per-size check and the enabled check.
 */
package app.imageloading;

import app.image.size.Size2;

public final class ConstantCachePolicy implements CachePolicy {
    public final boolean enabled;

    public ConstantCachePolicy(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final boolean allows(Size2 size) {
        return enabled;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
