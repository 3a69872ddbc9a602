/*
 * Drives a layout with an included header from six variables: five Booleans and a label String.
 * setVariable() stores each value and raises its own dirty bit. executeBindings() then turns the
 * pending bits into visibility for the header root, container2 and iconView, and into the text of
 * noDataTextView. invalidateAll() and hasPendingBindings() also forward to the included header
 * binding, and executeBindings() finishes by running the header's bindings.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

public class LoadingContentBinding extends SelectableItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Six slots in all. The include below lands in slot 4 and sits inside slot 0, the root.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"layout_loading_item_full_screen_center"},
          new int[] {4},
          new int[] {R.layout.layout_loading_item_full_screen_center});
    sViewsWithIds = new SparseIntArray();
    // Slot 5 is mapped, but no field of this class takes it.
    sViewsWithIds.put(R.id.imageview, 5);
  }

  public final LinearLayout container2;
  public final TextView noDataTextView;

  public LoadingContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, sIncludes, sViewsWithIds));
  }

  private LoadingContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 becomes headerView, slot 3 becomes iconView and the root at slot 0 becomes container.
    // The order must match SelectableItemBinding's constructor.
    super(bindingComponent, root, (LoadingBindingBase) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[0]);
    ViewDataBinding headerBinding = this.headerView;
    if (headerBinding != null) {
      // Makes this binding the container of the include, so the include's rebind requests go
      // through this binding.
      setContainedBinding(headerBinding);
    }
    this.container2 = (LinearLayout) bindings[1];
    this.container2.setTag(null);
    this.noDataTextView = (TextView) bindings[2];
    this.noDataTextView.setTag(null);
    this.iconView.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Bits: 0x1 include changed (onFieldChange), 0x2 isChecked, 0x4 label, 0x8 isSelected, 0x10 isHighlighted,
   * 0x20 isEnabled, 0x40 isVisible, 0x80 full rebind (invalidateAll).
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 0x80 lies inside every mask executeBindings() tests, so a rebind rewrites all four targets. The
            // include is rebound too.
            mDirtyFlags = 128L;
        }
        // This binding's flags cover none of the include's own views, so the include must be
        // invalidated separately.
        this.headerView.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the include counts as pending here too.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
      // Each branch stores its value, raises its own bit, then calls notifyPropertyChanged and requestRebind. A null Boolean
      // cannot later be unboxed into the boolean locals read in executeBindings(). An unknown id returns false
      // and leaves the flags untouched.
      if (24 == variableId) {
        isChecked = (Boolean) variable;
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
        return true;
      }
      if (37 == variableId) {
        // A null label is allowed. executeBindings() then shows the no-data string instead.
        label = (String) variable;
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        requestRebind();
        return true;
      }
      if (26 == variableId) {
        isSelected = (Boolean) variable;
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        requestRebind();
        return true;
      }
      if (23 == variableId) {
        isHighlighted = (Boolean) variable;
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(23);
        requestRebind();
        return true;
      }
      if (56 == variableId) {
        isEnabled = (Boolean) variable;
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(56);
        requestRebind();
        return true;
      }
      if (25 == variableId) {
        isVisible = (Boolean) variable;
        synchronized(this) {
          mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        requestRebind();
        return true;
      }
    return false;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only field 0 of the include raises 0x1. No mask in executeBindings() contains 0x1, so this alone rewrites
    // no view.
    if (localFieldId == 0) {
      LoadingBindingBase headerBinding = (LoadingBindingBase) object;
      if (fieldId == 0) {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing the flags in one synchronized block means a setVariable() that
      // arrives mid-pass raises a bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
        // The fields are read after the lock is released, so a pass may see a value newer than its
        // snapshot. The bit that value raised makes the next pass rewrite the same view.
        boolean isChecked = this.isChecked;
        String label = this.label;
        boolean isSelected = this.isSelected;
        boolean isHighlighted = this.isHighlighted;
        boolean isEnabled = this.isEnabled;
        boolean isVisible = this.isVisible;

        // These defaults apply once the matching step runs. labelMissing 1 means no label until a
        // non-null one is seen, and 8 (View.GONE) keeps the icon hidden unless showIcon turns it
        // on.
        int labelMissing = 1;
        int iconVisibility = 8;
        int headerVisibility;
        boolean notChecked;

        // 0xda gathers every bit the container depends on: 0x2 isChecked, 0x8 isSelected, 0x10
        // isHighlighted, 0x40 isVisible and 0x80 full rebind.
        if ((dirtyFlags & 0xdaL) != 0) {
            if ((dirtyFlags & 0x82L) != 0) {
                dirtyFlags |= isChecked ? 0x2000L : 0x1000L;
            }
            // The header is hidden (8) only when isChecked is false and 0x2 or 0x80 is dirty.
            // Example: setVariable(24, false) leaves flags 0x2, which gives 8.
            headerVisibility = (dirtyFlags & 0x82L) != 0 && !isChecked ? 8 : 0;
            // notChecked is taken from the current isChecked whenever any container bit is dirty,
            // even when 0x2 is not. The container test below therefore never uses the false
            // fallback while container2 is being written.
            notChecked = !isChecked;
        }
        else {
            notChecked = false;
            headerVisibility = 0;
        }

        // 0x84 is the label bit plus the full-rebind bit. Outside it labelMissing is forced to 0
        // and the text is left alone.
        long labelFlags = dirtyFlags & 0x84L;
        if (labelFlags != 0) {
            if (label != null) {
                labelMissing = 0;
            }
            if (labelFlags != 0) {
                dirtyFlags |= labelMissing != 0 ? 0x800L : 0x400L;
            }
        }
        else {
            labelMissing = 0;
        }

        boolean highlightedOrSelected;
        int containerVisibility;
        if ((dirtyFlags & 0xfaL) != 0) {
            highlightedOrSelected = (dirtyFlags & 0xb8L) != 0 ? isHighlighted | isSelected : false;
            long containerFlags = dirtyFlags & 0xdaL;
            if (containerFlags != 0) {
                // With isChecked false, isVisible true and the rest false, this is true & (false |
                // false | true) = true, so container2 is shown (0). Whenever isChecked is true,
                // container2 is hidden (8).
                boolean showContainer = notChecked & (isSelected | (isHighlighted | isVisible));
                if (containerFlags != 0) {
                    dirtyFlags |= showContainer ? 0x8000L : 0x4000L;
                }
                if (!showContainer) {
                    containerVisibility = 8;
                }
                else {
                    containerVisibility = 0;
                }
            }
            else {
                containerVisibility = 0;
            }
        }
        else {
            containerVisibility = 0;
            highlightedOrSelected = false;
        }

        long iconFlags = dirtyFlags & 0xb8L;
        if (iconFlags != 0) {
            // After invalidateAll() with every Boolean false, highlightedOrSelected is false and
            // the icon stays at 8. isSelected and isEnabled both true would show it (0).
            boolean showIcon = highlightedOrSelected & isEnabled;
            if (iconFlags != 0) {
                dirtyFlags |= showIcon ? 0x200L : 0x100L;
            }
            if (showIcon) {
                iconVisibility = 0;
            }
        }
        else {
            iconVisibility = 0;
        }

        long textFlags = dirtyFlags & 0x84L;
        if (textFlags != 0) {
            if (labelMissing != 0) {
                // The string is read from the text view's resources on each pass that needs it.
                label = noDataTextView.getResources().getString(R.string.general_label_no_data);
            }
        }
        else {
            label = null;
        }

        // Each view is written only under the mask that computed its value, so the fallback values
        // from the else branches above are never applied.
        if ((dirtyFlags & 0x82L) != 0) {
            this.headerView.getRoot().setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 0xdaL) != 0) {
            this.container2.setVisibility(containerVisibility);
        }
        if (textFlags != 0) {
            TextViewBindingAdapter.setText(this.noDataTextView, label);
        }
        if ((dirtyFlags & 0xb8L) != 0) {
            this.iconView.setVisibility(iconVisibility);
        }
        // Runs last, after the header root's visibility for this pass has been set.
        executeBindingsOn(this.headerView);
  }
}
