/*
 * Maps a ConstraintLayout-rooted stop line status layout onto StopItemBinding3. The id table gives
 * sixteen named children slots 1 to 16. The private constructor passes ten of them to the base
 * class, casting each to the type the base expects. No variables are bound, so the flag methods
 * only track whether a rebind is pending and executeBindings() clears them.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.stop.presentation.EquipmentStatusView;
import be.evletor.mivb.mobile.stop.presentation.PMRStatusView;

import com.google.android.flexbox.FlexboxLayout;

public class StopLineStatusBinding extends StopItemBinding3 {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_box, 1);
    sViewsWithIds.put(R.id.name_text_view, 2);
    sViewsWithIds.put(R.id.equipment_status_text_view, 3);
    sViewsWithIds.put(R.id.expand_image_view, 4);
    sViewsWithIds.put(R.id.expand_layout, 5);
    sViewsWithIds.put(R.id.escalators_lift_layout, 6);
    sViewsWithIds.put(R.id.status_layout, 7);
    sViewsWithIds.put(R.id.escalator_label_text_view, 8);
    sViewsWithIds.put(R.id.escalator_status_flex_box, 9);
    sViewsWithIds.put(R.id.lift_label_text_view, 10);
    sViewsWithIds.put(R.id.lift_equipment_view, 11);
    sViewsWithIds.put(R.id.ground_stop_layout, 12);
    sViewsWithIds.put(R.id.ground_stop_label_text_view, 13);
    sViewsWithIds.put(R.id.ground_stop_text_view, 14);
    sViewsWithIds.put(R.id.pmr_label_text_view, 15);
    sViewsWithIds.put(R.id.pmr_status_view, 16);
  }

  public StopLineStatusBinding(DataBindingComponent bindingComponent, View root) {
    // Count 17 is one past the highest slot, 16. Slot 0 is the root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 17, null, sViewsWithIds));
  }

  private StopLineStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts must follow StopItemBinding3's parameter order, from slot 3 (equipment status text)
    // first to slot 7 (status layout) last. Slots 6, 8, 10, 13, 14 and 15 are mapped but not
    // passed on.
    super(bindingComponent, root,
      (TextView) bindings[3], (FlexboxLayout) bindings[9], (ImageView) bindings[4], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[12], (EquipmentStatusView) bindings[11], (LineBoxExtendedView) bindings[1], (TextView) bindings[2], (PMRStatusView) bindings[16], (ConstraintLayout) bindings[7]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Schedules the first rebind once the root is tagged.
    invalidateAll();
  }
  /**
   * Begins fully set so hasPendingBindings() is true until the first executeBindings().
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
            // Replaces the flags with 0x1, the only bit this class ever sets.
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
    // Any id is reported as set, though nothing is stored.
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
      // Clearing the flags is the only work, so hasPendingBindings() turns false.
      mDirtyFlags = 0L;
    }
  }
}
