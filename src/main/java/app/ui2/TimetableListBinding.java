/*
 * Hands the list, the loading-error view, the offline error frame and the toolbar, all found by
 * ID, to ListLayoutBinding. The constructor also checks that an included offline-message layout,
 * if present, contains its message view. After construction, invalidateAll and executeBindings
 * only set and reset the dirty flags.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.common.LoadingErrorDataView_Old;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the timetable list screen. It has no variables, so executeBindings() only clears flags.
 */
public class TimetableListBinding extends ListLayoutBinding {

    /**
     * Slot 0 is the root ConstraintLayout; slots 1 to 6 come from these IDs.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_internet_message, 1);
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.loading_error_data_view, 4);
        sViewsWithIds.put(R.id.list_timetables, 5);
        sViewsWithIds.put(R.id.offline_error_layout, 6);
    }

    public long mDirtyFlags;

    public TimetableListBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // Seven slots, 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, sViewsWithIds));
    }

    private TimetableListBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The list comes from slot 5, the loading-error view from slot 4, the offline frame from
        // slot 6 and the toolbar from slot 3.
        super(
            bindingComponent, root,
            (RecyclerView) bindings[5],
            (LoadingErrorDataView_Old) bindings[4],
            (FrameLayout) bindings[6],
            (Toolbar) bindings[3]
        );
        // binds the included internet message layout
        if (bindings[1] != null) {
            // A missing include is allowed, but an include without message_offline makes
            // construction throw a NullPointerException naming that resource.
            if (((View) bindings[1]).findViewById(R.id.message_offline) == null) throw new NullPointerException("Missing required view with ID: " + ((View) bindings[1]).getResources().getResourceName(R.id.message_offline));
        }
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links the root view to this binding.
        setRootTag(root);
        // Sets the flags to 0x1 and requests the first pass.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag only marks a pending pass. executeBindings() clears it without touching any view.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes are never handled.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id returns true, and nothing is stored.
        return variableSet;
}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
