package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import e6.g_2;
import e6.v_2;

/**
 * This binding has no variables. The two buttons are only looked up, and g() only clears flags.
 */
public class TimeButtonsBinding extends DepartureTimeBindingBase {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.departure_time_button, 1);
        sViewsWithIds.put(R.id.cancel_button, 2);
    }

    public long mDirtyFlags;

    public TimeButtonsBinding(
        g_2 bindingComponent, View root
    ) {
        // Three slots: the root at 0, and the two buttons at 1 and 2 through the id map.
        this(bindingComponent, root, v_2.D(root, 3, null, sViewsWithIds));
    }

    private TimeButtonsBinding(
        g_2 bindingComponent, View root, Object[] bindings
    ) {
        super(
            bindingComponent, root, 0
        );
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void B() {
        synchronized (this) {
            // The flag only marks a pass as pending until g() clears it.
            mDirtyFlags = 0x1L;
        }
        G();
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final boolean J(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
}

    @Override
    public final void g() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
