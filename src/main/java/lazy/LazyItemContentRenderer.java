/*
 * Composes one item of a lazy list, grid or pager, chosen by kind: 0 is the list, 1 the grid, and
 * any other value the pager. Each branch follows the same path. It takes change flags from the
 * second argument, lets the composer's R decide from bit 0 and the skip test, then finds the
 * interval holding the global index. It converts the global index into a position inside that
 * interval and calls the interval's item content with the matching scope. When R returns false it
 * calls U instead. The branches differ in the provider type they cast to, the scope they pass and
 * the flags given to the item.
 */
package lazy;

import core.UnitValue;

import functions.ComposeFunction4;
import functions.SuspendFunction2;

import grid.GridInterval;
import grid.GridItemProvider;
import grid.GridItemScope;

import lazylayout.Interval;
import lazylayout.ItemProvider;

import pager.PagerInterval;
import pager.PagerItemProvider;
import pager.PagerScopeImpl;

public final class LazyItemContentRenderer implements SuspendFunction2 {
  /**
   * Decides which provider type and scope invoke uses.
   */
  public final int kind;
  public final ItemProvider provider;
  /**
   * Global item index across all intervals of the provider.
   */
  public final int index;
  
  public LazyItemContentRenderer(ItemProvider rendererScope, int index, int rendererType) {
    this.kind = rendererType;
    this.provider = rendererScope;
    this.index = index;
  }

  @Override
  public final Object invoke(Object receiver, Object composeFlags) {
    int index = this.index;
    ItemProvider provider = this.provider;
    switch (this.kind) {
      case 0: {
        int flags = ((Number) composeFlags).intValue();
        // The test is false only when the two low bits equal 2.
        boolean shouldCompose = (flags & 3) != 2;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) receiver;
        if (composer.R(flags & 1, shouldCompose)) {
          ListItemProvider listProvider = (ListItemProvider) provider;
          Interval interval = listProvider.intervalContent.intervals.get(index);
          // Converts the global index to a position inside the interval, so an interval starting
          // at 5 gives index 7 the local position 2.
          int localIndex = index - interval.startIndex;
          ((LazyItemKeyType) interval.value).content.invoke(listProvider.itemScope, localIndex, composer, 0);
        } else {
          composer.U();
        }

        return UnitValue.INSTANCE;
      }
      case 1: {
        int flags = ((Number) composeFlags).intValue();
        boolean shouldCompose = (flags & 3) != 2;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) receiver;
        if (composer.R(flags & 1, shouldCompose)) {
          Interval interval = ((GridItemProvider) provider).intervalContent.intervals.get(index);
          int localIndex = index - interval.startIndex;
          ComposeFunction4 item = ((GridInterval) interval.value).item;
          Integer boxedIndex = localIndex;
          // The grid item receives changed flags of 6, while the list and pager branches pass 0.
          Integer changed = 6;
          item.invoke(GridItemScope.INSTANCE, boxedIndex, composer, changed);
        } else {
          composer.U();
        }

        return UnitValue.INSTANCE;
      }
      // Any kind other than 0 or 1 is treated as a pager.
      default: {
        int flags = ((Number) composeFlags).intValue();
        boolean shouldCompose = (flags & 3) != 2;
        androidx.compose.runtime.a_2 composer = (androidx.compose.runtime.a_2) receiver;
        if (composer.R(flags & 1, shouldCompose)) {
          Interval interval = ((PagerItemProvider) provider).intervalContent.intervals().get(index);
          int localIndex = index - interval.startIndex;
          ComposeFunction4 item = ((PagerInterval) interval.value).item;
          Integer boxedIndex = localIndex;
          Integer changed = 0;
          item.invoke(PagerScopeImpl.INSTANCE, boxedIndex, composer, changed);
        } else {
          composer.U();
        }

        return UnitValue.INSTANCE;
      }
    }
  }
}
