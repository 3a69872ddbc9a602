/*
 * Prefetch scope for a lazy list that measures one item ahead of time. It reads the state's
 * current measure result outside snapshot observation, then hands the index, that result's item
 * constraints and a callback to the state's p.a.
 */
package lazy;

import callbacks.IndexedCallback;

import functions.CardActions;

import app.callbacks.DispatchingFunction;

import lazylayout.MapState;

import runtime.ValueHolder;

import snapshots.ReadSnapshot;

public final class LazyItemProvider implements ItemPrefetchScope {

    public final androidx.compose.foundation.lazy.c_2 lazyState;

    public LazyItemProvider(androidx.compose.foundation.lazy.c_2 lazyState) {
        this.lazyState = lazyState;
    }

    public final MapState measureItem(int index, DispatchingFunction callback) {
        androidx.compose.foundation.lazy.c_2 lazyState = this.lazyState;

        // read the current measure result without recording the read in the snapshot
        ReadSnapshot previous = ReadSnapshot.Companion.current();
        CardActions previousListener = previous != null ? previous.readObserver() : null;
        // The read is not recorded, so fetching the result here does not make the caller depend on
        // it.
        ReadSnapshot current = ReadSnapshot.Companion.enterUnobserved(previous);
        LazyListMeasureResult measureResult;
        try {
            measureResult = (LazyListMeasureResult) ((ValueHolder) lazyState.f).getValue();
        } finally {
            // Runs in finally, so the previous snapshot and observer are restored even when
            // getValue throws.
            ReadSnapshot.Companion.exitUnobserved(previous, current, previousListener);
        }
        // The callback keeps the index and measure result that were read here.
        return lazyState.p.a(index, measureResult.itemConstraints, lazyState.d, new IndexedCallback(callback, index, measureResult, 4));
    }
}
