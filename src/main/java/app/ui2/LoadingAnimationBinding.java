/*
 * Wraps a layout whose only mapped child is a Lottie animation view. Unlike the other bindings
 * here, mapping happens after the super call. loadingView is assigned in this constructor because
 * the base field is not final.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds only the Lottie loading view. There are no variables, and executeBindings() has nothing to apply.
 */
public class LoadingAnimationBinding extends LoadingBindingBase {
    /**
     * The single id takes slot 1 and the root takes slot 0, which is why mapBindings() is asked
     * for 2 slots.
     */
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        LoadingAnimationBinding.VIEW_INDICES.put(R.id.loading_imageview, 1);
    }
    
    public long dirtyFlags;
    
    public LoadingAnimationBinding(final DataBindingComponent dataBindingComponent, final View view) {
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1L;
        // Mapping needs only dataBindingComponent and view, so it can run after super().
        // loadingView stays null until the next line.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent,view, 2, null, LoadingAnimationBinding.VIEW_INDICES);
        this.loadingView = (LottieAnimationView)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        // Accepts any id without storing the value.
        return true;
    }
}
