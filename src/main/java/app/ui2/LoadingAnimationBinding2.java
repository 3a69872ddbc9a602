/*
 * Binds a loading layout made of a constraint layout root and a Lottie animation view reached
 * through slot 1 of the mapped array. No value is bound to either view; the dirty flag only tracks
 * whether a rebind is pending, set to 0x1 by invalidateAll and cleared by executeBindings.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import com.airbnb.lottie.LottieAnimationView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LoadingAnimationBinding2 extends LoadingBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The animation view's id maps to slot 1; slot 0 is the root constraint layout.
        sViewsWithIds.put(R.id.loading_imageview, 1);
    }

    public LoadingAnimationBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }

    private LoadingAnimationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is passed as localFieldCount, which LoadingBaseBinding forwards unchanged, so
        // nothing is registered for observation.
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the view with id loading_imageview is not a
        // LottieAnimationView.
        LottieAnimationView loadingView = (LottieAnimationView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id, known or not, yields true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, executing only marks the binding clean until the next
        // invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
