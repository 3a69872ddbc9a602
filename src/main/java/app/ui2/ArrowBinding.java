/*
 * Binds a layout holding a FrameLayout and an arrow image, found through a two-slot array, with no
 * variables and no observed fields. The constructor fills the slots, clears the FrameLayout's tag
 * and calls invalidateAll(), which sets one dirty bit and requests a rebind. executeBindings()
 * only clears that bit, so hasPendingBindings() turns false after the first pass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import be.evletor.mivb.mobile.R;

@SuppressWarnings("unchecked")
public class ArrowBinding extends DepartureTimeBindingBase  {

    /**
     * Maps the arrow image's id to slot 1 of the array that mapBindings() fills; slot 0 holds the
     * FrameLayout whose tag the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_arrow, 1);
    }
    public long mDirtyFlags = -1L;

    public ArrowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }

    private ArrowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        final AppCompatImageView imageArrow = (AppCompatImageView) bindings[1];
        final FrameLayout mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
