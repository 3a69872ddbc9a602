package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binds only the Lottie loading view. There are no variables, and g() has nothing to apply.
 */
public class LoadingAnimationBinding extends LoadingBindingBase {
    public static final SparseIntArray VIEW_INDICES;
    
    static {
        VIEW_INDICES = new SparseIntArray();
        LoadingAnimationBinding.VIEW_INDICES.put(R.ViewIds.loading_imageview, 1);
    }
    
    public long dirtyFlags;
    
    public LoadingAnimationBinding(final e6.g_2 dataBindingComponent, final View view) {
        // The base is built before dirtyFlags is set and before the bindings array is read. The
        // array has 2 slots: the root at 0 and the loading view at 1.
        super(dataBindingComponent, view, 0);
        this.dirtyFlags = -1L;
        final Object[] bindings = e6.v_2.D(view, 2, null, LoadingAnimationBinding.VIEW_INDICES);
        final LottieAnimationView loadingView = (LottieAnimationView)bindings[1];
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.I(view);
        this.B();
    }
    
    @Override
    public final void B() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.G();
    }
    
    @Override
    public final boolean E(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
    
    @Override
    public final void g() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean x() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
    
    @Override
    public final boolean J(final int variableId, final Object variable) {
        // Accepts any variable id and ignores it.
        return true;
    }
}
