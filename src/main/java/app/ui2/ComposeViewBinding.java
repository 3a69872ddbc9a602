/*
 * Binds a layout whose root is a single ComposeView and which has no variables. The constructor
 * passes that view to ComposeBindingBase and schedules the first rebind. The dirty-flag methods
 * only record whether a rebind is pending, and executeBindings() clears the flags without touching
 * any view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public class ComposeViewBinding extends ComposeBindingBase {
  public ComposeViewBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings with a count of 1 and no tables returns a one-slot array. Slot 0 is the root, so
    // the root itself must be a ComposeView or the cast throws.
    super(bindingComponent, root, (ComposeView) ViewDataBinding.mapBindings(bindingComponent,root, 1, null, null)[0]);
    this.composeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts at -1 so hasPendingBindings() is true until the first executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Rebind leaves bit 0x1 pending. setVariable stores nothing, so no other bit is ever raised.
            mDirtyFlags = 1L;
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
    // Any id is accepted and reported as set, though nothing is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
