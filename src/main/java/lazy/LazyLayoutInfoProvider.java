/*
 * Item-range view of a lazy list state used by the lazy layout. Each method reads the state's
 * layout info h() afresh on every call, and offset widens the range on both sides. getLastIndex
 * and getFirstIndex move the range ends outward by offset, each held to the valid index range.
 */
package lazy;

import collections.CollectionUtils2;

import metrics.ItemMetrics;
import metrics.ViewportMetrics;

public final class LazyLayoutInfoProvider implements lazylayout.ItemRangeState {
    public final int offset;
    public final androidx.compose.foundation.lazy.c_2 state;

    public LazyLayoutInfoProvider(androidx.compose.foundation.lazy.c_2 state, int offset) {
        this.state = state;
        this.offset = offset;
    }

    @Override
    public final boolean hasVisibleItems() {
        // The other methods rely on visible items being present, and this reports whether there
        // are any.
        return !state.h().visibleItems.isEmpty();
    }

    @Override
    public final int getItemCount() {
        return state.h().totalItemCount;
    }

    @Override
    public final int getLastIndex() {
        // Expects at least one visible item. With 50 items, a last visible index of 40 and an
        // offset of 2, the result is min(49, 42) = 42.
        return Math.min(getItemCount() - 1, ((LazyMeasuredItem) CollectionUtils2.last(state.h().visibleItems)).index + offset);
    }

    @Override
    public final int getItemsPerViewport() {
        androidx.compose.foundation.lazy.c_2 state = this.state;
        if (state.h().visibleItems.isEmpty()) {
            return 0;
        }
        // With a viewport of 1000 and an average item size of 300 the result is 3. An average of 0
        // gives 1, avoiding division by zero. A viewport of 200 with an average of 300 gives 0,
        // which is raised to 1.
        int viewportSize = ViewportMetrics.viewportSize(state.h());
        int averageSize = ItemMetrics.averageSize(state.h());
        if (averageSize == 0) {
            return 1;
        }
        int itemCount = viewportSize / averageSize;
        return itemCount < 1 ? 1 : itemCount;
    }

    @Override
    public final int getFirstIndex() {
        // Subtracts offset from state.e.a() and never goes below index 0.
        return Math.max(0, state.e.a() - offset);
    }
}
