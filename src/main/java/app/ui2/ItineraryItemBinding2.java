package app.ui2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import be.evletor.mivb.mobile.R;

import e6.g_2;
import e6.v_2;

/**
 * A binding with no variables. The only dirty bit is bit 0: B sets it and g clears it, and no view
 * is ever written.
 */
public class ItineraryItemBinding2 extends DepartureTextBinding {
    public long mDirtyFlags = -1L;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot. Slot 0 is the root, so slots 1 to 6 need an array of 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.ViewIds.view_slide, 1);
        sViewsWithIds.put(R.ViewIds.txt_departure_time_itinerary, 2);
        sViewsWithIds.put(R.ViewIds.txt_departure_place_itinerary, 3);
        sViewsWithIds.put(R.ViewIds.txt_arrival_time_itinerary, 4);
        sViewsWithIds.put(R.ViewIds.txt_arrival_place_itinerary, 5);
        sViewsWithIds.put(R.ViewIds.view2, 6);
    }

    public ItineraryItemBinding2(g_2 bindingComponent, View root) {
        this(bindingComponent, root, v_2.D(root, 7, null, sViewsWithIds));
    }

    private ItineraryItemBinding2(g_2 bindingComponent, View root, Object[] bindings) {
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
        I(root);
        // Runs after the views are cast and I(root) is called. The starting value -1 already has
        // every bit set.
        B();
    }

    @Override
    public final void B() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        G();
    }

    @Override
    public final void g() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean x() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean J(int index, Object item) {
        // Reports every variable id as handled and keeps no value.
        return true;
    }

    @Override
    public final boolean E(int localFieldId, int fieldId, Object object) {
        // There are no observed fields, so a change notice never marks anything dirty.
        return false;
    }
}
