/*
 * Binds a ConstraintLayout that holds the user-location image. The constructor maps the root and
 * the image into a two-slot array, type-checks the image, registers the binding on the root and
 * marks it dirty. There are no variables and no view writes, so executeBindings() only clears the
 * flags.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class UserLocationBinding extends DepartureTimeBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image takes slot 1 and slot 0 is the root, so the constructor's 2 is this array's
        // length.
        sViewsWithIds.put(R.id.user_location_image_view, 1);
    }

    public UserLocationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }
    private UserLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields to the superclass, matching the default-only onFieldChange().
        super(bindingComponent, root, 0);
        // views without a field of their own are only type-checked
        ImageView userLocationImageView = (ImageView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 under the lock and requests a rebind. Until that rebind runs
     * executeBindings(), hasPendingBindings() returns true.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
