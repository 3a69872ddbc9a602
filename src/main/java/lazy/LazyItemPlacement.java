/*
 * Prefetch strategy for lazy lists. Scroll and update callbacks store the provider and measure
 * result in one reused PlacementArgs and hand it to the base handleScroll or handleUpdate.
 * scheduleNested schedules a run of consecutive nested items starting at the given position.
 */
package lazy;

import lazylayout.NestedPrefetchTarget;
import lazylayout.PrefetchCoordinator;

public final class LazyItemPlacement extends lazylayout.PrefetchStrategyBase implements FrameLayoutBindingBase {
    /**
     * Reused for every callback, so each call overwrites the values left by the previous one.
     */
    public final PlacementArgs scratchItem = new PlacementArgs();
    public LazyItemPlacement(lazylayout.PrefetchOptions scope) {
        super(scope);
    }
    @Override
    public final void scheduleNested(NestedPrefetchTarget placeable, int position) {
        PrefetchCoordinator.NestedRequest itemProps = (PrefetchCoordinator.NestedRequest) placeable;
        // An item count of -1 falls back to two items: position 4 schedules 4 and 5.
        for (int i = 0, len = itemProps.itemCount == -1 ? 2 : itemProps.itemCount; i < len; i++) {
            itemProps.schedule(position + i);
        }
    }

    @Override
    public final void onScroll(LazyItemProvider provider, float scrollOffset, LazyListMeasureResult result) {
        PlacementArgs item = scratchItem;
        item.result = result;
        item.provider = provider;
        handleScroll(item, scrollOffset);
    }

    @Override
    public final void onItemsUpdated(LazyItemProvider provider, LazyListMeasureResult result) {
        PlacementArgs item = scratchItem;
        item.result = result;
        item.provider = provider;
        handleUpdate(item);
    }
}
