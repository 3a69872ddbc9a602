/*
 * Binds an itinerary row whose root is a CoordinatorLayout. The constructor finds seven views and
 * passes four text views to the superclass, and the binding then writes no data to any view. All
 * its binding state is one dirty flag, and a rebind only clears it.
 */
package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import be.evletor.mivb.mobile.R;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * A binding with no variables. The only dirty bit is bit 0: invalidateAll sets it and executeBindings clears it, and no view
 * is ever written.
 */
public class ItineraryItemBinding2 extends DepartureTextBinding {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps view ids to binding slots 1 to 6; slot 0 is the root, which has no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_slide, 1);
        sViewsWithIds.put(R.id.txt_departure_time_itinerary, 2);
        sViewsWithIds.put(R.id.txt_departure_place_itinerary, 3);
        sViewsWithIds.put(R.id.txt_arrival_time_itinerary, 4);
        sViewsWithIds.put(R.id.txt_arrival_place_itinerary, 5);
        sViewsWithIds.put(R.id.view2, 6);
    }

    public ItineraryItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 7, null, sViewsWithIds));
    }

    private ItineraryItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slots 5, 4, 3 and 2 in that order, the reverse of their table order:
        // arrival place, arrival time, departure place, departure time.
        super(
                bindingComponent,
                root,
                (TextView) bindings[5],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[2]);
        View dividerView = (View) bindings[6];
        View slideView = (View) bindings[1];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the views are cast and setRootTag(root) is called. The starting value -1 already has
        // every bit set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables or observed fields there is nothing to write, so a pass only marks
            // the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int index, Object item) {
        // Reports every variable id as handled but stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change notice is rejected.
        return false;
    }
}
