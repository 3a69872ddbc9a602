/*
 * Two-argument function whose behaviour is chosen by kind, fixed at construction. Cases 0 to 2 are
 * fold steps over coroutine context elements. They count ThreadContextItem entries, find the first
 * one, and then update each one while recording its previous value in a holder. Cases 3, 5, 6, 7
 * and 9 turn list, grid, holder, pager and registry state into savable values, returning null when
 * there is nothing to save. Case 4 returns a fixed grid span, case 8 renders itinerary components,
 * and any other kind returns the second argument.
 */
package functional;

import collection.OpenHashMap;

import collections.ListBuilders;

import core.UnitValue;

import coroutines.ContextElement;

import functions.SuspendFunction2;

import grid.GridSpan;

import java.util.Map;

import ui.savedstate.SaveableHolder;

import pager.PagerStateImpl;

import ranges.RangeUtils;

import runtime.ComposeContext;
import runtime.ComposeUpdater;

import saveable.SaveableStates;
import saveable.StateRegistry;

public final class SwitchFunction implements SuspendFunction2 {
  /**
   * Selects the branch taken by invoke.
   */
  public final int kind;

  public SwitchFunction(byte marker, int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    switch (this.kind) {
      case 0: {
        ContextElement element = (ContextElement) second;
        if (element instanceof ThreadContextItem) {
          // Gives the single matching element itself, otherwise a count. Trace it from an
          // accumulator of 0: the first item returns the element, the next sees a non-Integer and
          // returns 2, the third returns 3. Other elements leave the accumulator as it is.
          int count = first instanceof Integer ? (Integer) first : 1;
          return count == 0 ? element : Integer.valueOf(count + 1);
        }
        return first;
      }
      case 1: {
        ThreadContextItem found = (ThreadContextItem) first;
        ContextElement element = (ContextElement) second;
        // Keeps the first item found, so later matches never replace it.
        if (found != null) {
          return found;
        }
        if (element instanceof ThreadContextItem) {
          return (ThreadContextItem) element;
        }
        return null;
      }
      case 2: {
        ThreadStateHolder holder = (ThreadStateHolder) first;
        ContextElement element = (ContextElement) second;
        if (element instanceof ThreadContextItem) {
          ThreadContextItem item = (ThreadContextItem) element;
          // The value returned by updateThreadContext is stored at the same index as its item, so
          // later code can pair them. The holder's arrays must have room for every item, because
          // index only grows.
          Object oldValue = item.updateThreadContext(holder.context);
          Object[] values = holder.values;
          int index = holder.index;
          values[index] = oldValue;
          ThreadContextItem[] elements = holder.elements;
          holder.index = index + 1;
          elements[index] = item;
        }
        return holder;
      }
      case 3: {
        Integer[] integers = new Integer[2];
        androidx.compose.foundation.lazy.c_2 listState = (androidx.compose.foundation.lazy.c_2) second;
        integers[0] = listState.e.a();
        integers[1] = listState.e.b();
        // Saves the two ints read from listState.e as a two-element list.
        return ListBuilders.listOf(integers);
      }
      case 4:
        // Returns a span of 1 whatever the arguments.
        return new GridSpan(1);
      case 5: {
        Integer[] integers = new Integer[2];
        androidx.compose.foundation.lazy.grid.b_2 gridState = (androidx.compose.foundation.lazy.grid.b_2) second;
        integers[0] = gridState.d.a();
        integers[1] = gridState.d.b();
        return ListBuilders.listOf(integers);
      }
      case 6: {
        Map map = ((SaveableHolder) second).saveState();
        // An empty map becomes null, so nothing is saved for it.
        return !map.isEmpty() ? map : null;
      }
      case 7: {
        Object[] values = new Object[3];
        PagerStateImpl pagerState = (PagerStateImpl) second;
        values[0] = pagerState.currentPage();
        // The offset fraction is clamped, so a fraction of 0.7 is saved as 0.5 and one of -0.9 as
        // -0.5.
        values[1] = RangeUtils.clamp(pagerState.scrollPosition.offsetFraction(), -0.5F, 0.5F);
        values[2] = pagerState.pageCount();
        return ListBuilders.listOf(values);
      }
      case 8: {
        ComposeContext composer = (ComposeContext) first;
        // Renders with updated flag 1 and returns Unit.
        be.evletor.mivb.mobile.itinerary.ui.ItineraryComponents.render(ComposeUpdater.updateFlags(1), composer);
        return UnitValue.INSTANCE;
      }
      case 9: {
        SaveableStates states = (SaveableStates) second;
        Map savedStates = states.savedStates;
        OpenHashMap registries = states.registries;
        Object[] keys = registries.keys;
        Object[] values = registries.values;
        long[] metadata = registries.metadata;
        // Metadata is read in groups of eight one-byte slots; lastGroup is the last index walked.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
          int group = 0;
          while (true) {
            long slots = metadata[group];
            // Skips a whole group when the mask test finds no full slot in it.
            if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
              // Gives 8 for every group before the last one and 7 for the last. With lastGroup 3,
              // group 1 gives 8 - 0 = 8, and group 3 gives 8 - 1 = 7.
              int slotCount = 8 - (~(group - lastGroup) >>> 31);
              for (int slot = 0; slot < slotCount; slot++) {
                // a clear high bit marks an occupied slot
                if ((0xffL & slots) < 128L) {
                  int index = (group << 3) + slot;
                  Object key = keys[index];
                  Map saved = ((StateRegistry) values[index]).saveState();
                  // An empty saved state removes the key, so stale entries do not stay in
                  // savedStates.
                  if (saved.isEmpty()) {
                    savedStates.remove(key);
                  } else {
                    savedStates.put(key, saved);
                  }
                }
                // Moves the next slot's byte into the low eight bits.
                slots >>= 8;
              }
              // Only the last group yields fewer than eight slots, so this ends the walk after it.
              if (slotCount != 8) {
                break;
              }
            }
            if (group == lastGroup) {
              break;
            }
            group++;
          }
        }
        return !savedStates.isEmpty() ? savedStates : null;
      }
      default:
        return second;
    }
  }

  /**
   * Fixes kind to 8, the branch that renders itinerary components.
   */
  public SwitchFunction(int ignored) {
    this.kind = 8;
  }
}
