/*
 * Binds a ConstraintLayout that holds a single button. The constructor maps the root and the
 * button into a two-slot array, passes the button to the superclass and marks all bindings dirty.
 * No variable reaches any view, so executeBindings() only clears the flags that invalidateAll()
 * set.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class SingleButtonBinding3 extends SingleButtonBinding2  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.button, 1);
    }

    public SingleButtonBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array length of 2 covers slot 0 (the root) and slot 1 (the button).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }
    private SingleButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slot 1 is passed up. If the layout's view under the button id is not a Button, this
        // cast throws ClassCastException.
        super(bindingComponent, root
            , (Button) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones initial flags with 0x1 so hasPendingBindings() reports pending work, then calls requestRebind().
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Zeroes the flags under the lock. No view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
