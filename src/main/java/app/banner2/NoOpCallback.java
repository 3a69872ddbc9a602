/*
 * Implements k0_2 with an empty a(), so calling it has no effect.
 */
package app.banner2;

import p2.k0_2;

public final class NoOpCallback implements k0_2 {
    @Override
    public final void a() {
    }
}
