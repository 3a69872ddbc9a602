package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.airbnb.lottie.LottieAnimationView;

public class LoadingAnimationBinding3 extends LoadingBinding2  {

    /**
     * Slot 1 holds the animation view. Slot 0 is the root layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_imageview, 1);
    }

    public LoadingAnimationBinding3(e6.g_2 bindingComponent, View root) {
        // Size 2 covers slots 0 and 1.
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }
    private LoadingAnimationBinding3(e6.g_2 bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing is observed.
        super(bindingComponent, root, 0
            );
        // The animation view is not kept. The cast still fails fast if the layout uses another
        // view type.
        LottieAnimationView loadingImageView = (LottieAnimationView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean x() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean J(int variableId, Object variable)  {
        // Reports every variable id as set while storing nothing.
        return true;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
}
