/*
 * Constant implementation of s0_2. c() and b() return 0 and a() returns the single map made in the
 * constructor, and d() does nothing. Every switch branch in the constructor and in each method
 * gives the same result, so instances differ only in their stored kind. The three private methods
 * have empty bodies.
 */
package lazy;

import androidx.compose.ui.layout.s0_2;

import java.util.Map;

public final class EmptyLayoutInfo implements s0_2 {
    public final Map emptyMap;
    public final int kind;

    public EmptyLayoutInfo(int kind) {
        this.kind = kind;
        // Each kind builds its map with the same call.
        switch (kind) {
            case 1:
                this.emptyMap = kotlin.collections.a_2.c();
                return;
            case 2:
                this.emptyMap = kotlin.collections.a_2.c();
                return;
            default:
                this.emptyMap = kotlin.collections.a_2.c();
                return;
        }
    }

    private final void clearPending() {
    }

    private final void resetScroll() {
    }

    private final void releaseResources() {
    }

    @Override
    public final int c() {
        // Every kind returns 0.
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int b() {
        // Every kind returns 0.
        switch (this.kind) {
            case 0:
                return 0;
            case 1:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final Map a() {
        // All kinds return the same stored map.
        switch (this.kind) {
            case 0:
                return this.emptyMap;
            case 1:
                return this.emptyMap;
            default:
                return this.emptyMap;
        }
    }

    @Override
    public final void d() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
