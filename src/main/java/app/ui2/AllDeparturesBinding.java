/*
 * Binds the all-departures layout, a constraint layout root holding a recycler view, to the data
 * binding framework. The public constructor maps the inflated views into a two-slot array and
 * hands the recycler view from slot 1 to the base class. No view receives a value here: the dirty
 * flag only records whether a rebind is pending, invalidateAll sets it and executeBindings clears
 * it.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.stop.AllDeparturesFragmentViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AllDeparturesBinding extends RecyclerBindingBase2 {

    /**
     * Maps the recycler view's resource id to slot 1 of the array that mapBindings fills; slot 0
     * holds the root.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.all_departures_recycler_view, 1);
    }

    public AllDeparturesBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 2, null, sViewsWithIds));
    }

    private AllDeparturesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[1]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the all-ones value from the field initializer, which
            // runs before the constructor body, is cut down to 0x2 when the constructor calls
            // this.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // the view model variable is accepted but not bound to any view
        if (5 == variableId) {
            // The cast accepts null but throws ClassCastException if a value of another type is
            // passed under this id.
            AllDeparturesFragmentViewModel viewModel = (AllDeparturesFragmentViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole binding step; hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
