package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import be.evletor.mivb.mobile.R;

/**
 * Binding with no variables. Only the root frame sits in slot 0 and the arrow image in slot 1, so
 * 2 slots are requested.
 */
@SuppressWarnings("unchecked")
public class ArrowBinding extends DepartureTimeBindingBase  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.image_arrow, 1);
    }
    public long mDirtyFlags = -1L;

    public ArrowBinding(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }

    private ArrowBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        final AppCompatImageView imageArrow = (AppCompatImageView) bindings[1];
        final FrameLayout mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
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

    /**
     * Returns true for every id, though nothing is stored.
     */
    @Override
    public final boolean J(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Nothing is bound, so a pass only clears the pending flags.
     */
    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
