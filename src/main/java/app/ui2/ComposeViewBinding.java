package app.ui2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

public class ComposeViewBinding extends ComposeBindingBase {
  public ComposeViewBinding(e6.g_2 bindingComponent, View root) {
    // Without an id map, slot 0 is the root itself. The root must be a ComposeView or this cast
    // throws.
    super(bindingComponent, root, (ComposeView) e6.v_2.D(root, 1, null, null)[0]);
    this.composeView.setTag(null);
    I(root);
    B();
  }
  public long mDirtyFlags = -1L;

  @Override
  public final void B() {
    synchronized(this) {
            // Rebind leaves bit 0x1 pending. J stores nothing, so no other bit is ever raised.
            mDirtyFlags = 1L;
        }
        G();
  }

  @Override
  public final boolean x() {
    synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
  }

  @Override
  public final boolean J(int variableId, Object variable)  {
    boolean variableSet = true;
      // Accepts every id without storing it.
      return variableSet;
  }

  @Override
  public final boolean E(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void g() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
