/*
 * Binds a StopInfoViewModel's occupancy count into a text view on the stop information screen, and
 * passes binding work on to the included binding held in scheduleModel. setStopInfoViewModel sets
 * bit 0x4 and requests a rebind. executeBindings then observes the model's occupancy LiveData in
 * slot 1, so each new value sets bit 0x2 through onFieldChange and triggers another pass.
 * invalidateAll, setLifecycleOwner, executeBindings and hasPendingBindings each also reach the
 * included binding, which keeps it in step with this one.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.NestedScrollableHost;
import be.evletor.mivb.mobile.core.presentation.HeaderView;
import be.evletor.mivb.mobile.occupancy.OccupancyViews;
import be.evletor.mivb.mobile.stop.presentation.StopInfoViewModel;
import be.evletor.mivb.mobile.view.RadioGridGroup;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

public class StopInfoBinding extends StopInfoBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seventeen slots are mapped. Slot 3 holds the binding of the included loading layout
        // under the root at index 0, and the id table fills slots 2 and 4 to 16.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        StopInfoBinding.sIncludes.setIncludes(0, new String[]{"layout_loading_item_full_screen_center"}, new int[]{3}, new int[]{R.layout.layout_loading_item_full_screen_center});
        (sViewsWithIds = new SparseIntArray()).put(R.id.no_connection_message, 2);
        StopInfoBinding.sViewsWithIds.put(R.id.occupancy_header, 4);
        StopInfoBinding.sViewsWithIds.put(R.id.occupancy_animation_view, 5);
        StopInfoBinding.sViewsWithIds.put(R.id.day_progress_nested_scrollable_host, 6);
        StopInfoBinding.sViewsWithIds.put(R.id.day_progress_view_pager, 7);
        StopInfoBinding.sViewsWithIds.put(R.id.pager_indicator, 8);
        StopInfoBinding.sViewsWithIds.put(R.id.weekdays_radio_group, 9);
        StopInfoBinding.sViewsWithIds.put(R.id.week_radio_button, 10);
        StopInfoBinding.sViewsWithIds.put(R.id.wednesday_radio_button, 11);
        StopInfoBinding.sViewsWithIds.put(R.id.saturday_radio_button, 12);
        StopInfoBinding.sViewsWithIds.put(R.id.sunday_radio_button, 13);
        StopInfoBinding.sViewsWithIds.put(R.id.equipments_header, 14);
        StopInfoBinding.sViewsWithIds.put(R.id.equipments_recycler_view, 15);
        StopInfoBinding.sViewsWithIds.put(R.id.error_message_text_view, 16);
    }

    public long mDirtyFlags;

    public StopInfoBinding(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 17, StopInfoBinding.sIncludes, StopInfoBinding.sViewsWithIds));
    }

    private StopInfoBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // Slot 2 is wrapped in a view binding (its getRoot() as a lambda) only when that view was found; otherwise null is passed. Slot 3 arrives as the included binding.
        super(dataBindingComponent, view, (NestedScrollableHost) bindings[6], (ViewPager2) bindings[7], (HeaderView) bindings[14], (RecyclerView) bindings[15], (TextView) bindings[16], (bindings[2] != null) ? (androidx.viewbinding.ViewBinding) () -> (FrameLayout) bindings[2] : null, (LottieAnimationView) bindings[5], (HeaderView) bindings[4], (TextView) bindings[1], (TabLayout) bindings[8], (LoadingBindingBase) bindings[3], (RadioGridGroup) bindings[9]);
        final RadioButton saturdayButton = (RadioButton) bindings[12];
        final RadioButton sundayButton = (RadioButton) bindings[13];
        final RadioButton wednesdayButton = (RadioButton) bindings[11];
        final RadioButton weekButton = (RadioButton) bindings[10];
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.emptyTextView.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        final ViewDataBinding includedBinding = this.scheduleModel;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-invalidate bit. It falls inside the 0xE mask, so the next pass
            // rewrites the occupancy text even with no model.
            this.mDirtyFlags = 8;
        }
        this.scheduleModel.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // A slot 0 change with field id 0 sets bit 0x1, and a slot 1 change (the occupancy
        // LiveData) sets 0x2. Any other slot or field id returns false and requests no rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            else if (fieldId != 0) {
                return false;
            }
            else {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        else if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner as this binding; this binding's LiveData
        // observation in slot 1 also depends on that owner.
        this.scheduleModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean setVariable(final int variableId, final Object object) {
        // Only id 62 is accepted, the same id setStopInfoViewModel notifies.
        if (62 == variableId) {
            this.setStopInfoViewModel((StopInfoViewModel)object);
            return true;
        }
        return false;
    }

    @Override
    public final void setStopInfoViewModel(final StopInfoViewModel stopInfo) {
        this.mStopInfoViewModel = stopInfo;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(62);
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        StopInfoViewModel stopInfo;
        int dereference = 0;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        stopInfo = this.mStopInfoViewModel;
        // 0xE covers the occupancy LiveData (0x2), setStopInfoViewModel (0x4) and invalidateAll (0x8). Bit
        // 0x1 alone does not rebind the text.
        final long n = mDirtyFlags & 0xEL;
        if (n != 0L) {
            Integer occupancy = null;
            LiveData<Integer> occupancyCount;
            // With no model, null is registered in slot 1 below, which drops the LiveData
            // observation, and the text is bound with 0.
            if (stopInfo != null) {
                occupancyCount = stopInfo.getOccupancyCount();
            }
            else {
                occupancyCount = null;
            }
            // Observe the occupancy LiveData in slot 1, re-registering when the instance changed
            this.updateLiveDataRegistration(1, occupancyCount);
            if (occupancyCount != null) {
                occupancy = occupancyCount.getValue();
            }
            // A LiveData with no value yet leaves the count at 0. For example, a posted value of
            // 12 arrives as flag 0x2, and this pass binds 12.
            if (occupancy != null) {
                dereference = occupancy;
            }
        }
        if (n != 0L) {
            OccupancyViews.Companion.bindOccupancyText(this.emptyTextView, dereference, "STOP");
        }
        // Runs the included binding's pending work on every pass, even when none of this binding's
        // bits was set.
        executeBindingsOn(this.scheduleModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true whenever either
        // binding has changes not yet bound.
        return this.scheduleModel.hasPendingBindings();
    }
}
