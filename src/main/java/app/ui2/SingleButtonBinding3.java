package app.ui2;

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

    public SingleButtonBinding3(@Nullable e6.g_2 bindingComponent, @NonNull View root) {
        // 2 covers index 0, the root ConstraintLayout, and index 1, the mapped button.
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }
    private SingleButtonBinding3(e6.g_2 bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be a Button, or construction fails with ClassCastException.
        super(bindingComponent, root
            , (Button) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    /**
     * Replaces the all-ones initial flags with 0x1 so x() reports pending work, then calls G().
     */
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
     * Returns true for every variable id without storing anything.
     */
    @Override
    public final boolean J(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
