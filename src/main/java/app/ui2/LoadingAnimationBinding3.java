/*
 * Binds the loading screen layout, whose only view with an id is the Lottie loading animation, to
 * a LoadingBinding2 with no observed fields. The binding tags the root and marks itself for a full
 * rebind, but it then has nothing to apply, so executeBindings just clears mDirtyFlags.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

public class LoadingAnimationBinding3 extends LoadingBinding2  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // One id maps to slot 1; with the root in slot 0, the array needs 2 slots.
        sViewsWithIds.put(R.id.loading_imageview, 1);
    }

    public LoadingAnimationBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }
    private LoadingAnimationBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the observed-field count; no observable is registered here.
        super(bindingComponent, root, 0
            );
        LottieAnimationView loadingImageView = (LottieAnimationView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 keeps hasPendingBindings true until executeBindings resets
                // the flags.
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
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
