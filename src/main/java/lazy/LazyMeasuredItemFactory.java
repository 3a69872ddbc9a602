/*
 * Makes the measured items of a lazy list from placeables. The constructor keeps the list-wide
 * settings and passes constraints, direction, measure scope and layout direction source to
 * LazyMeasuredItemSource. createItem then builds each LazyMeasuredItem from those settings plus
 * the per-item index, key, content type, placeables and constraints. Two values are read at call
 * time rather than stored: the layout direction, from the measure scope, and the item animator,
 * from the lazy state's n field. The spacing for an item depends on its position, and the last
 * item gets none.
 */
package lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutItemAnimator;
import androidx.compose.ui.unit.LayoutDirection;

import java.util.List;

import lazylayout.MeasureScopeHolder;

import uilayout.HorizontalAlign;
import uilayout.VerticalAlign;

/**
 * Creates the measured items of a lazy list.
 */
public final class LazyMeasuredItemFactory extends LazyMeasuredItemSource {

    /**
     * Total number of items, used to find the last one.
     */
    public final int itemCount;
    /**
     * Spacing after each item except the last.
     */
    public final int spacing;
    public final HorizontalAlign arrangement;
    public final VerticalAlign verticalArrangement;
    public final int crossAxisSize;
    public final int mainAxisSize;
    public final long contentOffset;
    public final androidx.compose.foundation.lazy.c_2 lazyLayoutItemAnimator;
    public final boolean reverse;
    public final MeasureScopeHolder layoutDirectionSource;

    public LazyMeasuredItemFactory(
            long contentConstraints,
            boolean reverse,
            LazyItemMeasureScope measureScope,
            MeasureScopeHolder layoutDirectionSource,
            int itemCount,
            int spacing,
            HorizontalAlign arrangement,
            VerticalAlign verticalArrangement,
            int crossAxisSize,
            int mainAxisSize,
            long contentOffset,
            androidx.compose.foundation.lazy.c_2 lazyLayoutItemAnimator
    ) {
        // The superclass receives null for its last parameter.
        super(contentConstraints, reverse, measureScope, layoutDirectionSource, null);
        this.reverse = reverse;
        this.layoutDirectionSource = layoutDirectionSource;
        this.itemCount = itemCount;
        this.spacing = spacing;
        this.arrangement = arrangement;
        this.verticalArrangement = verticalArrangement;
        this.crossAxisSize = crossAxisSize;
        this.mainAxisSize = mainAxisSize;
        this.contentOffset = contentOffset;
        this.lazyLayoutItemAnimator = lazyLayoutItemAnimator;
    }

    @Override
    public final LazyMeasuredItem createItem(
            int index,
            Object key,
            Object contentType,
            List placeables,
            long constraints
    ) {
        // With itemCount 10, index 9 gets spacing 0, while index 3 gets the full spacing.
        int spacing = (index == this.itemCount - 1) ? 0 : this.spacing;
        // Read on each call, so a change in layout direction shows up in newly created items.
        LayoutDirection layoutDirection = layoutDirectionSource.measureScope.getLayoutDirection();

        LazyLayoutItemAnimator animator = this.lazyLayoutItemAnimator.n;
        // The seventh argument is always false and the last is always null.
        return new LazyMeasuredItem(
                index,
                placeables,
                reverse,
                arrangement,
                verticalArrangement,
                layoutDirection,
                false,
                crossAxisSize,
                mainAxisSize,
                spacing,
                contentOffset,
                key,
                contentType,
                animator,
                constraints,
                null
        );
    }
}
