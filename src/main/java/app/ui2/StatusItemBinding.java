/*
 * Shows one MessageViewModel in a status row. setItem() stores the item, raises bit 0x1 and
 * requests a rebind. executeBindings() then copies the item's title into the text view, places its
 * icon as the top compound drawable and sets the root's layout height from its dismissible flag.
 * invalidateAll() raises bit 0x2, and both bits fall inside the 0x3 mask that decides whether any
 * view is written.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.core.common.MessageViewModel;

public class StatusItemBinding extends ViewDataBinding {
  public static final int sDefaultIndex;

  static {
    sDefaultIndex = 0;
  }

  public MessageViewModel mItem;

  public final AppCompatTextView textView;

  public final ConstraintLayout rootLayout;

  /**
   * Bit 0x1 marks a new item from setItem() and 0x2 a full rebind from invalidateAll(). The
   * constructor's -1 is overwritten by invalidateAll() straight away.
   */
  public long mDirtyFlags;

  public StatusItemBinding(DataBindingComponent bindingComponent, View root) {
    // Count 2 with no tables: slot 0 is the ConstraintLayout root and slot 1 the
    // AppCompatTextView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, null));
  }

  private StatusItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.textView = (AppCompatTextView) bindings[1];
    this.rootLayout = (ConstraintLayout) bindings[0];
    mDirtyFlags = -1L;
    this.textView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // 0x2 lies inside the 0x3 mask in executeBindings(), so a rebind rewrites every view.
            mDirtyFlags = 2L;
        }
        requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    if (15 == variableId) {
      // A value of another type throws ClassCastException. Null is accepted: executeBindings() then clears the
      // title and top icon and sets height 0.
      setItem((MessageViewModel) variable);
      return true;
    }
    return false;
  }

  public final void setItem(MessageViewModel Item) {
    // Only the flag update is synchronized. The item reference is written before the lock is
    // taken.
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 15 is the same id that setVariable() routes here.
    notifyPropertyChanged(15);
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
        MessageViewModel item = mItem;
        long itemFlags = dirtyFlags & 0x3L;
        int layoutHeight;
        CharSequence title;
        Drawable icon;

        // A dirty pass with a null item falls through to the else branch.
        if (itemFlags != 0 && item != null) {
            // dismissible items fill the parent, others wrap their content
            layoutHeight = item.dismissible ? -1 : -2;
            title = item.title;
            icon = item.icon;
        }
        else {
            title = null;
            layoutHeight = 0;
            icon = null;
        }
        if (itemFlags != 0) {
            AppCompatTextView textView = this.textView;
            if (icon != null) {
                // setCompoundDrawables draws with the drawable's current bounds, so the bounds are
                // set to its intrinsic size first. Without this step an icon whose bounds were
                // never set would draw at zero size.
                icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            }
            // Index 1 is the top slot. The left (0), right (2) and bottom (3) drawables already on
            // the view are kept.
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(compoundDrawables[0], icon, compoundDrawables[2], compoundDrawables[3]);
            TextViewBindingAdapter.setText(this.textView, title);
            View layout = this.rootLayout;
            // The params are changed in place and then set back, because setLayoutParams makes the
            // view lay out again with the new height.
            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = layoutHeight;
            layout.setLayoutParams(layoutParams);
        }
  }
}
