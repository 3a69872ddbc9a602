/*
 * Binds a layout whose only mapped views are its root and one text view, and sets no values on
 * either. The constructor maps two slots through the static id table, clears the root's tag, links
 * the root to this binding and calls invalidateAll, which sets the dirty flag and requests a
 * rebind. executeBindings only clears the flag, so hasPendingBindings stays true from construction
 * until the first pass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

public class DepartureTimeBinding extends DepartureTimeBindingBase {
    /**
     * Maps the text view's resource id to slot 1; slot 0 is the root, so mapBindings is asked for
     * two slots.
     */
    public static final SparseIntArray DEPARTURE_TIME_VIEW_IDS;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        DEPARTURE_TIME_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.departure_time_text_view, 1);
    }

    public DepartureTimeBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 2, null, DEPARTURE_TIME_VIEW_IDS));
    }

    private DepartureTimeBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Passes 0 as localFieldCount, and onFieldChange below never reports a change.
        super(dataBindingComponent, view, 0);
        // The cast checks that slot 1 holds a TextView; a different view type under that id throws
        // ClassCastException here.
        TextView departureTimeTextView = (TextView) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True after construction or any invalidateAll, until the next executeBindings clears
            // the flag.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0 marks invalidation, and executeBindings clears every bit.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }
}
