package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.stop.AllDeparturesFragmentViewModel;
import e6.g_2;
import e6.v_2;

/**
 * Binding for the all-departures list. The view model variable is accepted but never stored.
 */
public class AllDeparturesBinding extends RecyclerBindingBase2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_departures_recycler_view, 1);
    }

    public AllDeparturesBinding(g_2 bindingComponent, View root) {
        this(bindingComponent, root, v_2.D(root, 2, null, sViewsWithIds));
    }

    private AllDeparturesBinding(g_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        I(root);
        B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. 0x1 is never set in this class.
            mDirtyFlags = 0x2L;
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
        // the view model variable is accepted but not bound to any view
        if (5 == variableId) {
            AllDeparturesFragmentViewModel viewModel = (AllDeparturesFragmentViewModel) variable;
        } else {
            variableSet = false;
        }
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
