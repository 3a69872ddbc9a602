/*
 * Concrete transport mode binding that finds its two text views through viewIdMap and binds no
 * values to them. Construction maps three slots, passes the texts to the base class, clears the
 * root tag and calls invalidateAll; executeBindings simply clears the dirty bit that invalidateAll
 * set.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TransportModeLineBinding extends TransportModeBinding2 {
    public long dirtyFlags = -1L;

    public TransportModeLineBinding(DataBindingComponent bindingComponent, @NonNull View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent,rootView, 3, null, viewIdMap));
    }

    private TransportModeLineBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // Slot 2 holds the line number view and slot 1 the transport mode view, as viewIdMap
        // assigns them, in the base constructor's parameter order.
        super(bindingComponent, rootView, (TextView)bindings[2], (TextView)bindings[1]
        );
        ((ConstraintLayout)bindings[0]).setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 1, so hasPendingBindings stays true until the scheduled pass.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the bit is the whole pass, since no values are bound.
            dirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }
    /**
     * Maps view ids to their binding indexes.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.transport_mode_text_view, 1);
        // Slot 0, the root ConstraintLayout, is not listed here.
        viewIdMap.put(R.id.line_number_text_view, 2);
    }
}
