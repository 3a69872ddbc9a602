/*
 * Binds the stop detail screen. The constructor maps eight slots, passes the disruption banner,
 * tab layout, toolbar and view pager to the superclass, and checks that the included
 * offline-message layout, if present, contains its message view. setVariable() accepts one
 * variable id, but executeBindings() writes to no view. invalidateAll() sets bit 0x2 and requests
 * a rebind, and that rebind just clears the flags.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.disruption.DisruptionHighPriorityView;
import be.evletor.mivb.mobile.stop.StopDetailViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public class StopDetailBinding extends MainTabsBinding  {

    /**
     * Ids take slots 2 to 7. Slot 0 (the CoordinatorLayout root) and slot 1 (a ConstraintLayout)
     * are not listed; they come from binding tags, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_internet_message, 2);
        sViewsWithIds.put(R.id.app_bar_layout, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.disruption_priority_view, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
    }

    public StopDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 8, null, sViewsWithIds));
    }
    private StopDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is banner (slot 5), tabs (6), toolbar (4) and pager (7), not slot
        // order.
        super(bindingComponent, root
            , (DisruptionHighPriorityView) bindings[5]
            , (TabLayout) bindings[6]
            , (MaterialToolbar) bindings[4]
            , (ViewPager2) bindings[7]
            );
        // views without a field of their own are only type-checked
        AppBarLayout appBarLayout = (AppBarLayout) bindings[3];
        // If the include is present but lacks message_offline, construction stops with a
        // NullPointerException that names the missing resource. An absent include skips the check.
        Object clInternetMessage = bindings[2];
        if (clInternetMessage != null) {
            if (((View) clInternetMessage).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) clInternetMessage).getResources().getResourceName(R.id.message_offline));
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Marks only bit 0x2 dirty, so hasPendingBindings() returns true until executeBindings() zeroes the flags.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 61 is the only id accepted. Any other id returns false, telling the caller that this
        // layout does not use that variable.
        if (61 == variableId) {
            StopDetailViewModel viewModel = (StopDetailViewModel) variable;
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the lock. Nothing is bound to views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
