/*
 * Maps the departure-time layout without binding any values. mapBindings finds the two buttons by
 * ID and the root in slot 0, and the constructor clears the root's tag and requests a pass. The
 * flags start at -1, invalidateAll sets them to 0x1, and executeBindings resets them to 0.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * This binding has no variables. The two buttons are only looked up, and executeBindings() only clears flags.
 */
public class TimeButtonsBinding extends DepartureTimeBindingBase {

    /**
     * The departure-time and cancel buttons take slots 1 and 2; slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.departure_time_button, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
    }

    public long mDirtyFlags;

    public TimeButtonsBinding(
        DataBindingComponent bindingComponent, View root
    ) {
        // Three slots, 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 3, null, sViewsWithIds));
    }

    private TimeButtonsBinding(
        DataBindingComponent bindingComponent, View root, Object[] bindings
    ) {
        // The base constructor receives only the component, the root and a field count of 0.
        super(
            bindingComponent, root, 0
        );
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Requests the first pass, which only resets the flags.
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
            // The flag only marks a pass as pending until executeBindings() clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is reported as set, though nothing is stored.
        return variableSet;
}

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
