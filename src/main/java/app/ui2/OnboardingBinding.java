/*
 * Maps a ScrollView-rooted layout onto OnboardingBaseBinding. The id table gives six named
 * children slots 1 to 6, and the private constructor casts those slots into the base fields. No
 * variables are bound, so the dirty flags only mark whether a rebind is pending and
 * executeBindings() just clears them.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class OnboardingBinding extends OnboardingBaseBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must stay in line with the casts in the private constructor. Slot 5 is mapped
    // but not passed to the base class.
    sViewsWithIds.put(R.id.onboarding_image_view, 1);
    sViewsWithIds.put(R.id.title_text_view, 2);
    sViewsWithIds.put(R.id.description_text_view, 3);
    sViewsWithIds.put(R.id.sign_in_layout, 4);
    sViewsWithIds.put(R.id.got_account_text_view, 5);
    sViewsWithIds.put(R.id.sign_in_button, 6);
  }

  public OnboardingBinding(DataBindingComponent bindingComponent, View root) {
    // Count 7 is one past the highest slot, 6, and slot 0 holds the ScrollView root.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, sViewsWithIds));
  }

  private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order: slot 3 description, slot 1 image, slot 6
    // button, slot 4 sign-in layout, slot 2 title.
    super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1], (Button) bindings[6], (ConstraintLayout) bindings[4], (TextView) bindings[2]
    );
    ((ScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  /**
   * Starts at -1 so hasPendingBindings() is true until the first executeBindings().
   */
  public long mDirtyFlags = -1L;

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // Every id is reported as set, though no value is stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to act on.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
