/*
 * Binds a layout with an app bar, toolbar and recycler view and sets nothing from its view model.
 * The constructor maps four slots through the id table, passes the recycler view and toolbar to
 * the superclass and calls invalidateAll, which sets bit 1 and requests a rebind; executeBindings
 * only clears the flags. setVariable accepts only variable id 49, casting its value to
 * PreferencesFragmentViewModel.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.setting.PreferencesFragmentViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public class PreferencesBinding extends RecyclerBinding {
    /**
     * Ids for slots 1 to 3; slot 0 is the root CoordinatorLayout.
     */
    public static final SparseIntArray PREFERENCES_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        PREFERENCES_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.app_bar_layout, 1);
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.preferences_recycler_view, 3);
    }

    public PreferencesBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 4, null, PREFERENCES_VIEW_IDS));
    }

    private PreferencesBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 3 is the recycler view and slot 2 the toolbar, in the order the superclass
        // constructor takes them.
        super(dataBindingComponent, view, (RecyclerView) bindings[3], (MaterialToolbar) bindings[2]);
        AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Returning false for any other id reports that variable as not set by this binding.
        if (49 != variableId) {
            return false;
        }
        PreferencesFragmentViewModel viewModel = (PreferencesFragmentViewModel) value;
        return true;
    }
}
