/*
 * Maps the toolbar and the fragment container of fragment_step by id but passes only the toolbar
 * to the base, so the container gets a slot and no field. The binding keeps only a dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import be.evletor.mivb.mobile.R;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding of fragment_step: the toolbar over the step-by-step navigation host. No variables.
 */
public class InternetMessageBinding extends ToolbarBinding2 {
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        // The container takes slot 2, and the root takes slot 0, so the array needs 3 slots.
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public long mDirtyFlags = -1L;

    public InternetMessageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private InternetMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is not kept; the base takes only the toolbar.
        super(bindingComponent, root, (MaterialToolbar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // Schedules executeBindings through the library, and here that method only clears the
        // flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
