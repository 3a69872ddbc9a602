package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Binds no variables. J reports every id as handled, and g never writes to the walk icon or the
 * time text.
 */
public class WalkTimeBinding
    extends DepartureTimeBindingBase {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.ViewIds.walk_image_view, 1);
    sViewsWithIds.put(R.ViewIds.time_text_view, 2);
  }

  public WalkTimeBinding(
      e6.g_2 bindingComponent, View view) {

    this(bindingComponent, view, e6.v_2.D(view, 3, null, sViewsWithIds));
  }

  private WalkTimeBinding(
      e6.g_2 bindingComponent,
      View view,
      Object[] bindings) {
    super(bindingComponent, view, 0);

    ((ConstraintLayout) bindings[0]).setTag(null);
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
