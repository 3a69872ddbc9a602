/*
 * Binds a layout of a toolbar and a recycler view plus an included full-screen loading layout,
 * whose binding it manages as a child. The constructor maps four slots with the include table and
 * the id table, makes the loading binding a contained child and calls invalidateAll, which sets
 * bit 1, invalidates the child and requests a rebind. executeBindings clears this binding's flags
 * and then runs the child's; hasPendingBindings also reports the child's pending work. Child
 * changes to field 0 set bit 0 through onFieldChange.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;

import com.google.android.material.appbar.MaterialToolbar;

public class SettingsBinding extends IncludeBindingBase {
    public static final ViewDataBinding.IncludedLayouts SETTINGS_INCLUDED_LAYOUTS;
    public static final SparseIntArray SETTINGS_VIEW_IDS;
    public long dirtyFlags = -1L;

    static {
        // Slot 0, the root, includes one layout into slot 1, in a table of four slots.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        SETTINGS_INCLUDED_LAYOUTS = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"layout_loading_item_full_screen_center"}, new int[]{1}, new int[]{R.layout.layout_loading_item_full_screen_center});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Ids for slots 2 and 3 only; slot 1 comes from the include.
        SETTINGS_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 2);
        sparseIntArray.put(R.id.settings_recycler_view, 3);
    }

    public SettingsBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 4, SETTINGS_INCLUDED_LAYOUTS, SETTINGS_VIEW_IDS));
    }

    private SettingsBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (LoadingBindingBase) bindings[1]);
        RecyclerView settingsRecyclerView = (RecyclerView) bindings[3];
        MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
        // executeBindings, hasPendingBindings and invalidateAll use includedBinding without a null check, so slot 1 must yield a loading
        // binding.
        ViewDataBinding loading = (LoadingBindingBase) this.includedBinding;
        if (loading != null) {
            setContainedBinding(loading);
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        executeBindingsOn(((LoadingBindingBase) this.includedBinding));
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, so a pending child makes this binding report pending work
        // while its own flags are 0.
        if (((LoadingBindingBase) this.includedBinding).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        ((LoadingBindingBase) this.includedBinding).invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the one slot the base class reserves, is handled; others return
        // false.
        if (localFieldId != 0) {
            return false;
        }
        LoadingBindingBase loading = (LoadingBindingBase) object;
        if (fieldId != 0) {
            return false;
        }
        // Bit 0 records a child change; returning true signals that this binding needs a rebind.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
