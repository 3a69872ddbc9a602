package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;
import com.airbnb.lottie.LottieAnimationView;
import e6.g_2;
import e6.v_2;

/**
 * Binding for a loading animation. The animation view is looked up, but no variable feeds it.
 */
public class LoadingAnimationBinding2 extends LoadingBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loading_imageview, 1);
    }

    public LoadingAnimationBinding2(g_2 bindingComponent, View root) {
        this(bindingComponent, root, v_2.D(root, 2, null, sViewsWithIds));
    }

    private LoadingAnimationBinding2(g_2 bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields.
        super(bindingComponent, root, 0);
        LottieAnimationView loadingView = (LottieAnimationView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean J(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
