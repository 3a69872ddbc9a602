package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

/**
 * Binds only an occupancy progress bar. It has no variables, so g() never writes to the views.
 */
public class OccupancyBinding extends ProgressBarBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pb_occupancy, 1);
    }

    public long mDirtyFlags = -1L;

    public OccupancyBinding(e6.g_2 bindingComponent, View root) {
        // Two slots: the root ConstraintLayout at 0 and pb_occupancy at 1.
        this(bindingComponent, root, e6.v_2.D(root, 2, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped before the superclass is built.
    private OccupancyBinding(e6.g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized(this) {
            mDirtyFlags = 1L;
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
        // Every variable id is reported as set even though nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void g() {
        synchronized(this) {
            // Clearing the flags is the whole pass, after which x() reports no pending work.
            mDirtyFlags = 0;
        }
    }
}
