/*
 * Shows a transport mode with up to two line boxes: the mode name as title, the first two lines'
 * numbers and colors, and an icon when a third line exists. Three setters store expanded, mode and
 * lines and set bits 0x1, 0x2 and 0x4. executeBindings first turns each input into condition bits
 * in its local copy of the flags. It then uses those bits to decide which list items to read, so
 * an item is fetched only when its box will show. Title, visibility and boxes are written only
 * when their own inputs changed.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineBoxViewOld;
import be.evletor.mivb.mobile.line.ModeDefinition;

import java.util.List;

public class LineModesBinding
    extends ViewDataBinding {
  public final android.widget.LinearLayout mboundView0;
  public final android.widget.TextView titleView;
  public final be.evletor.mivb.mobile.line.LineBoxViewOld firstLineBox;
  public final be.evletor.mivb.mobile.line.LineBoxViewOld secondLineBox;
  public final android.widget.ImageView iconView;
  public boolean mExpanded;
  public be.evletor.mivb.mobile.line.ModeDefinition mMode;
  public java.util.List mLines;

  public LineModesBinding(
      DataBindingComponent bindingComponent, View view) {
    // Five slots, all found without an id table, so null is passed for it.
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 5, null, null));
  }

  private LineModesBinding(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view, 0);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
    this.firstLineBox = (LineBoxViewOld) bindings[2];
    this.firstLineBox.setTag(null);
    this.secondLineBox = (LineBoxViewOld) bindings[3];
    this.secondLineBox.setTag(null);
    this.iconView = (ImageView) bindings[4];
    this.iconView.setTag(null);
    this.mboundView0.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (55 == variableId) {

      // Unboxing a null Boolean for id 55 throws NullPointerException.
      setExpanded((Boolean) variable);

    } else if (39 == variableId) {

      setMode((ModeDefinition) variable);

    } else if (32 == variableId) {

      setLines((List) variable);

    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public final void setLines(java.util.List Lines) {
    this.mLines = Lines;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(32);
    requestRebind();
  }

  public final void setMode(be.evletor.mivb.mobile.line.ModeDefinition Mode) {
    this.mMode = Mode;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(39);
    requestRebind();
  }

  public final void setExpanded(boolean Expanded) {
    this.mExpanded = Expanded;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(55);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean expanded = mExpanded;
    ModeDefinition mode = mMode;
    List lines = mLines;

    // flag 0x1: expanded, 0x2: mode, 0x4: lines, 0x8: initial binding
    long expandedDirty = dirtyFlags & 0x9L;
    // Starts as GONE (8) and becomes VISIBLE only when the list has a first item, so a null or
    // empty list hides the whole row.
    int rootVisibility = 8;
    int titleVisibility;
    if (expandedDirty != 0) {
      if (expandedDirty != 0) {
        dirtyFlags |= expanded ? 2048L : 1024L;
      }
      // Collapsed hides the title with GONE; mExpanded defaults to false, so the first pass hides
      // it unless setExpanded(true) ran first.
      if (!expanded) {
        titleVisibility = 8;
      } else {
        titleVisibility = 0;
      }
    } else {
      titleVisibility = 0;
    }
    long modeDirty = dirtyFlags & 0xaL;
    boolean modeIsNull;
    if (modeDirty != 0) {
      // A null mode sets 0x80000000 and a present one 0x40000000; only the latter lets mode.name
      // be read at the title step.
      modeIsNull = mode == null;
      if (modeDirty != 0) {
        if (modeIsNull) {
          dirtyFlags |= 0x80000000L;
        } else {
          dirtyFlags |= 0x40000000L;
        }
      }
    } else {
      modeIsNull = false;
    }
    long linesDirty = dirtyFlags & 0xcL;
    boolean hasLines;
    if (linesDirty != 0) {
      hasLines = lines != null;
      if (linesDirty != 0) {
        // True sets bits 0x2000, 0x200000 and 0x20000000, and false sets 0x1000, 0x100000 and
        // 0x10000000. The size and emptiness checks below test only the bits set for true.
        dirtyFlags |= hasLines ? 538976256L : 269488128L;
      }
    } else {
      hasLines = false;
    }
    boolean hasSecondItem;
    boolean hasThirdItem;
    // Example: a list of one line sets both bits, size is 1, so hasSecondItem and hasThirdItem are
    // false.
    if ((dirtyFlags & 0x202000L) != 0) {
      int size;
      if (lines != null) {
        size = lines.size();
      } else {
        size = 0;
      }
      hasSecondItem = (dirtyFlags & 0x2000L) != 0 && size > 1;
      hasThirdItem = (dirtyFlags & 0x200000L) != 0 && size > 2;
    } else {
      hasThirdItem = false;
      hasSecondItem = false;
    }
    boolean hasFirstItem;
    if ((0x20000000L & dirtyFlags) != 0) {
      // A null list counts as non-empty here, but hasLines is then false and the flag is cleared
      // below.
      hasFirstItem = !(lines != null ? lines.isEmpty() : false);
    } else {
      hasFirstItem = false;
    }
    java.lang.Integer firstBoxColor = null;
    java.lang.String baseViewModelModeCode = (0x40000000L & dirtyFlags) != 0 && mode != null ? mode.name : null;
    long linesBindDirty = dirtyFlags & 0xcL;
    int secondLineBoxVisibility;
    int iconVisibility;
    if (linesBindDirty != 0) {
      // Without a list all three item flags are forced false, whatever was computed above.
      if (!hasLines) {
        hasSecondItem = false;
      }
      if (!hasLines) {
        hasThirdItem = false;
      }
      if (!hasLines) {
        hasFirstItem = false;
      }
      if (linesBindDirty != 0) {
        // The chosen bits decide whether the second item's colors and id are fetched; the later
        // 0x880200 mask matches only bits set for true.
        dirtyFlags |= hasSecondItem ? 8946176L : 4473088L;
      }
      if ((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= hasThirdItem ? 134217728L : 67108864L;
      }
      if ((dirtyFlags & 0xcL) != 0) {
        dirtyFlags |= hasFirstItem ? 33685664L : 16842832L;
      }
      secondLineBoxVisibility = hasSecondItem ? 0 : 8;
      // A third line shows the icon; otherwise it is INVISIBLE (4) and keeps its space, while a
      // missing second box is GONE (8). Example: three lines show the root, both boxes and the
      // icon.
      iconVisibility = hasThirdItem ? 0 : 4;
      if (hasFirstItem) {
        rootVisibility = 0;
      }
    } else {
      iconVisibility = 0;
      hasFirstItem = false;
      secondLineBoxVisibility = 0;
      rootVisibility = 0;
      hasSecondItem = false;
    }
    long titleDirty = 0xaL & dirtyFlags;
    if (titleDirty != 0) {
      if (modeIsNull) {
        // A null mode writes an empty title instead of leaving the previous text.
        baseViewModelModeCode = "";
      }
    } else {
      baseViewModelModeCode = null;
    }
    java.lang.Integer secondItemGetParsedFrontColor;
    java.lang.String secondItemId;
    java.lang.Integer secondItemGetParsedBackColor;
    if ((dirtyFlags & 0x880200L) != 0) {
      Line secondItem;
      if (lines != null) {
        // Reached only when hasSecondItem was true, which requires more than one line, so index 1
        // exists.
        secondItem = (Line) lines.get(1);
      } else {
        secondItem = null;
      }
      secondItemGetParsedFrontColor = (dirtyFlags & 0x800000L) != 0 && secondItem != null ? secondItem.getParsedFrontColor() : null;
      secondItemId = (dirtyFlags & 0x80000L) != 0 && secondItem != null ? secondItem.getId() : null;
      secondItemGetParsedBackColor = (dirtyFlags & 0x200L) != 0 && secondItem != null ? secondItem.getParsedBackColor() : null;
    } else {
      secondItemGetParsedBackColor = null;
      secondItemGetParsedFrontColor = null;
      secondItemId = null;
    }
    java.lang.Integer firstItemGetParsedBackColor;
    java.lang.String firstItemId;
    java.lang.Integer firstItemGetParsedFrontColor;
    if ((dirtyFlags & 0x2020080L) != 0) {
      Line firstItem;
      if (lines != null) {
        // Reached only when hasFirstItem was true, which requires a non-empty list, so index 0
        // exists.
        firstItem = (Line) lines.get(0);
      } else {
        firstItem = null;
      }
      firstItemGetParsedBackColor = (dirtyFlags & 0x20000L) != 0 && firstItem != null ? firstItem.getParsedBackColor() : null;
      firstItemGetParsedFrontColor = (dirtyFlags & 0x80L) != 0 && firstItem != null ? firstItem.getParsedFrontColor() : null;
      firstItemId = (dirtyFlags & 0x2000000L) != 0 && firstItem != null ? firstItem.getId() : null;
    } else {
      firstItemId = null;
      firstItemGetParsedBackColor = null;
      firstItemGetParsedFrontColor = null;
    }
    long bindDirty = dirtyFlags & 0xcL;
    java.lang.Integer secondLineTextColor;
    java.lang.String firstLineNumber;
    if (bindDirty != 0) {
      // Hidden items have their colors and ids nulled, so the boxes are reset rather than keeping
      // values from a previous list.
      if (!hasFirstItem) {
        firstItemGetParsedFrontColor = null;
      }
      if (!hasSecondItem) {
        secondItemGetParsedBackColor = null;
      }
      if (!hasFirstItem) {
        firstItemGetParsedBackColor = null;
      }
      if (!hasSecondItem) {
        secondItemId = null;
      }
      secondLineTextColor = !hasSecondItem ? null : secondItemGetParsedFrontColor;
      firstLineNumber = hasFirstItem ? firstItemId : null;
      firstBoxColor = firstItemGetParsedBackColor;
    } else {
      firstLineNumber = null;
      firstItemGetParsedFrontColor = null;
      secondItemGetParsedBackColor = null;
      secondLineTextColor = null;
      secondItemId = null;
    }
    if (titleDirty != 0) {
      TextViewBindingAdapter.setText(this.titleView, baseViewModelModeCode);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.titleView.setVisibility(titleVisibility);
    }
    if (bindDirty != 0) {
      // All box values and visibilities are rewritten together whenever the list changes or on the
      // first pass.
      this.firstLineBox.setBoxColor(firstBoxColor);
      this.firstLineBox.setLineNumber(firstLineNumber);
      this.firstLineBox.setLineTextColor(firstItemGetParsedFrontColor);
      this.secondLineBox.setVisibility(secondLineBoxVisibility);
      this.secondLineBox.setBoxColor(secondItemGetParsedBackColor);
      this.secondLineBox.setLineNumber(secondItemId);
      this.secondLineBox.setLineTextColor(secondLineTextColor);
      this.iconView.setVisibility(iconVisibility);
      this.mboundView0.setVisibility(rootVisibility);
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Sets 0x8, the initial-bind bit included in every mask in executeBindings, so the first pass computes
        // the title, visibility and both boxes.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
