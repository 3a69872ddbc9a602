package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.evletor.mivb.mobile.R;

/**
 * Has no bindable variables. J accepts every id without storing it, and g only clears the dirty
 * flags without touching any view.
 */
public class SimpleTextBinding
    extends AbstractLabelBinding {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.ViewIds.text_view, 1);
  }

  public SimpleTextBinding(
      e6.g_2 bindingComponent, View view) {
    this(bindingComponent, view, e6.v_2.D(view, 2, null, sViewsWithIds));
  }
  private SimpleTextBinding(
      e6.g_2 bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view, (TextView) bindings[1]);
    ((RelativeLayout) bindings[0]).setTag(null);
    I(view);
    B();
  }

  @Override
  public final boolean x() {
    synchronized (this) {
      return (mDirtyFlags != 0);
    }
  }

  @Override
  public final boolean J(int variableId, Object variable) {
    return true;
  }

  @Override
  public final void g() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public final boolean E(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void B() {
    synchronized (this) {
        // Replaces the all-ones initial flags with one bit, so x reports pending work until the
        // first g.
        mDirtyFlags = 0x1L;
    }
    G();
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
