/*
 * Maps a CoordinatorLayout-rooted screen by giving 34 named children slots 1 to 34 in the array
 * from mapBindings. Of these, only the MaterialToolbar at slot 2 is handed on to
 * ToolbarBindingBase. No variables are bound: invalidateAll() and the constructor only mark a
 * rebind as pending, and executeBindings() clears the flags without writing to any view.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.MaterialToolbar;

public class PmrInfoBinding2 extends ToolbarBindingBase {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each id needs its own slot, and slot 2 must stay the toolbar, because the constructor casts
    // that index to MaterialToolbar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.pmr_layout, 3);
    sViewsWithIds.put(R.id.pmr_title_text_view, 4);
    sViewsWithIds.put(R.id.pmr_full_status_view, 5);
    sViewsWithIds.put(R.id.pmr_full_description_text_view, 6);
    sViewsWithIds.put(R.id.pmr_assistance_status_view, 7);
    sViewsWithIds.put(R.id.pmr_assistance_description_text_view, 8);
    sViewsWithIds.put(R.id.pmr_none_status_text_view, 9);
    sViewsWithIds.put(R.id.pmr_none_description_text_view, 10);
    sViewsWithIds.put(R.id.legend_layout, 11);
    sViewsWithIds.put(R.id.legend_title_text_view, 12);
    sViewsWithIds.put(R.id.pmr_image_view, 13);
    sViewsWithIds.put(R.id.lift_image_view, 14);
    sViewsWithIds.put(R.id.pmr_description_text_view, 15);
    sViewsWithIds.put(R.id.lift_description_text_view, 16);
    sViewsWithIds.put(R.id.escalator_up_layout, 17);
    sViewsWithIds.put(R.id.escalator_up_image_view, 18);
    sViewsWithIds.put(R.id.up_image_view, 19);
    sViewsWithIds.put(R.id.escalator_down_layout, 20);
    sViewsWithIds.put(R.id.escalator_down_image_view, 21);
    sViewsWithIds.put(R.id.down_image_view, 22);
    sViewsWithIds.put(R.id.escalator_up_description_text_view, 23);
    sViewsWithIds.put(R.id.escalator_down_description_text_view, 24);
    sViewsWithIds.put(R.id.equimpent_status_layout, 25);
    sViewsWithIds.put(R.id.equipments_status_title_text_view, 26);
    sViewsWithIds.put(R.id.operational_equipment_status, 27);
    sViewsWithIds.put(R.id.operational_description_text_view, 28);
    sViewsWithIds.put(R.id.breakdown_equipment_status, 29);
    sViewsWithIds.put(R.id.breakdown_description_text_view, 30);
    sViewsWithIds.put(R.id.unknown_equipment_status, 31);
    sViewsWithIds.put(R.id.unknown_description_text_view, 32);
    sViewsWithIds.put(R.id.none_layout, 33);
    sViewsWithIds.put(R.id.none_description_text_view, 34);
  }

  public PmrInfoBinding2(DataBindingComponent bindingComponent, View root) {
    // Count 35 is one past the highest slot, 34. Slot 0 is the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 35, null, sViewsWithIds));
  }

  private PmrInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The other mapped views are not stored by this class and are only reachable through the
    // bindings array during construction.
    super(bindingComponent, root,
      (MaterialToolbar) bindings[2]
    );
    ((CoordinatorLayout) bindings[0]).setTag(null);
    // The root is tagged after the tag on the CoordinatorLayout is cleared, so the tag ends up
    // naming this binding.
    setRootTag(root);
    // Called last so the first rebind is scheduled only after the toolbar and root are set up.
    invalidateAll();
  }
  /**
   * Starts with every bit set, so hasPendingBindings() is true until executeBindings() runs.
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Replaces the flags with bit 0x1 instead of OR-ing, since no other bit is ever
            // raised.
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
    // Any id returns true without storing anything, so callers cannot tell whether their variable
    // exists.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags is the only work, and it turns hasPendingBindings() back to false.
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
