/*
 * Stores every argument of one lazy list call and replays it on a given composer through b_2.a.
 * invoke ignores its second argument. Each time it runs, the stored change words are recomputed
 * through ComposeUpdater.updateFlags, with bit 0 of the first word forced on. The modifier, state,
 * padding, layout flags, fling and overscroll handlers, alignments, arrangements and content
 * lambda are passed through unchanged, in the same order as the b_2.a parameters. The call always
 * returns Unit.
 */
package lazy;

import arrangement.ContentPadding;
import arrangement.HorizontalArrangement;
import arrangement.VerticalArrangement;

import core.UnitValue;

import functions.CardActions;
import functions.SuspendFunction2;

import gestures.FlingHandler;

import overscroll.OverscrollHandler;

import runtime.ComposeContext;
import runtime.ComposeUpdater;

import app.ui.dispatch2.ComposeModifier;
import uilayout.HorizontalAlign;
import uilayout.VerticalAlign;

public final class LazyLayoutCallback implements SuspendFunction2 {
  public final ComposeModifier modifier;
  public final androidx.compose.foundation.lazy.c_2 state;
  public final ContentPadding contentPadding;
  public final boolean reverseLayout;
  public final FlingHandler flingBehavior;
  public final boolean userScrollEnabled;
  public final OverscrollHandler overscrollEffect;
  public final HorizontalAlign horizontalAlignment;
  public final VerticalArrangement verticalArrangement;
  public final VerticalAlign verticalAlignment;
  public final HorizontalArrangement horizontalArrangement;
  public final CardActions content;
  /**
   * First change-flag word; invoke sets bit 0 of it before passing it through updateFlags.
   */
  public final int changed;
  /**
   * Second change-flag word, passed through updateFlags without extra bits.
   */
  public final int changed1;
  /**
   * Passed to b_2.a unchanged on every replay.
   */
  public final int defaults;

  public LazyLayoutCallback(
      ComposeModifier modifier,
      androidx.compose.foundation.lazy.c_2 state,
      ContentPadding contentPadding,
      boolean reverseLayout,
      FlingHandler flingBehavior,
      boolean userScrollEnabled,
      OverscrollHandler overscrollEffect,
      HorizontalAlign horizontalAlignment,
      VerticalArrangement verticalArrangement,
      VerticalAlign verticalAlignment,
      HorizontalArrangement horizontalArrangement,
      CardActions content,
      int changed,
      int changed1,
      int defaults) {

    this.modifier = modifier;
    this.state = state;
    this.contentPadding = contentPadding;
    this.reverseLayout = reverseLayout;
    this.flingBehavior = flingBehavior;
    this.userScrollEnabled = userScrollEnabled;
    this.overscrollEffect = overscrollEffect;
    this.horizontalAlignment = horizontalAlignment;
    this.verticalArrangement = verticalArrangement;
    this.verticalAlignment = verticalAlignment;
    this.horizontalArrangement = horizontalArrangement;
    this.content = content;
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
  }

  @Override
  public final Object invoke(Object composer1, Object flags) {
    ComposeContext composer = (ComposeContext) composer1;
    // Setting bit 0 happens before updateFlags, so the forced bit goes through the same update as
    // the stored bits.
    int updatedChanged = ComposeUpdater.updateFlags(this.changed | 1);
    int updatedChanged1 = ComposeUpdater.updateFlags(this.changed1);

    androidx.compose.foundation.lazy.b_2.a(this.modifier, this.state, this.contentPadding, this.reverseLayout, this.flingBehavior, this.userScrollEnabled, this.overscrollEffect, this.horizontalAlignment, this.verticalArrangement, this.verticalAlignment, this.horizontalArrangement, this.content, composer, updatedChanged, updatedChanged1, this.defaults);

    return UnitValue.INSTANCE;
  }
}
