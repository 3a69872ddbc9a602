/*
 * Sets up a FrameLayout root and one child view that carry no bound values. Construction maps two
 * slots, passes the frame to the base class, clears its tag and calls invalidateAll.
 * executeBindings then only resets the dirty bits to zero.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBinding extends FrameLayoutBindingBase {
    /**
     * Starts as -1, with all bits set, until invalidateAll replaces it with 1 during construction.
     */
    public long dirtyFlags = -1L;

    public FrameBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the FrameLayout root and 1 is the view listed in viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, viewIdMap));
    }

    private FrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]
        );
        android.widget.Button button = (android.widget.Button) bindings[1];

        ((FrameLayout) view).setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns 1, so hasPendingBindings reports true until the scheduled pass clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so nothing here ever requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole pass, since no values are bound.
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps view ids to their binding indexes.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // The view with this id fills slot 1, which the constructor casts to Button.
        viewIdMap.put(R.id.textview, 1);
    }
}
