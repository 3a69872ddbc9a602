package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

/**
 * Has no bindable variables. setVariable accepts every id without storing it, and executeBindings only clears the dirty
 * flags without touching any view.
 */
public class SimpleTextBinding
    extends AbstractLabelBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.text_view, 1);
  }

  public SimpleTextBinding(
      DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 2, null, sViewsWithIds));
  }
  private SimpleTextBinding(
      DataBindingComponent bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view, (TextView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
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
    return true;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
        // Replaces the all-ones initial flags with one bit, so hasPendingBindings reports pending work until the
        // first executeBindings.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
