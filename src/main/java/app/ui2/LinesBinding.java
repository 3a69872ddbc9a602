package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.stop.TimetablesStopSelectionFragmentViewModel;

public class LinesBinding extends RecyclerBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Index 1 must stay the recycler view, because the private constructor casts bindings[1] to
    // RecyclerView and bindings[0] to ConstraintLayout.
    sViewsWithIds.put(R.id.lines_recycler_view, 1);
  }

  public LinesBinding(DataBindingComponent bindingComponent, View root) {
    // The count passed to mapBindings is one more than the highest index used (1 + 1 = 2). Every binding
    // here follows that pattern.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
  }

  private LinesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (RecyclerView) bindings[1]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work until executeBindings() clears it.
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Replaces the flags rather than OR-ing them. setVariable never raises a bit, so 0x2 is the only
            // pending state this class has.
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
    boolean variableSet = true;
    // Id 67 is reported as set, but the cast value is dropped and no flag is raised. A value of
    // another type throws ClassCastException; null passes the cast.
    if (67 == variableId) {
      // the view model is accepted but not bound to any view
      TimetablesStopSelectionFragmentViewModel viewModel = (TimetablesStopSelectionFragmentViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields, so a field change never marks this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
