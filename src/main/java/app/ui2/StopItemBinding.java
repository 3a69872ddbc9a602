/*
 * Binds the stop row layout: the constructor maps six views, with the root in slot 0 and five
 * views found by id in slots 1 to 5, passes the five to AbstractStopDetailBinding and schedules
 * one pass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.R;

import com.google.android.flexbox.FlexboxLayout;

/**
 * Stop row binding with no variables. executeBindings() only clears flags, so the name, distance and line boxes
 * are filled through the public fields.
 */
public class StopItemBinding extends AbstractStopDetailBinding {
    /**
     * Each id here maps to its slot in the array mapBindings() fills; the root takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.stopNameTextView, 1);
        sViewsWithIds.put(R.id.distanceTextView, 2);
        sViewsWithIds.put(R.id.metro_flexbox_layout, 3);
        sViewsWithIds.put(R.id.tram_flexbox_layout, 4);
        sViewsWithIds.put(R.id.bus_flexbox_layout, 5);
    }

    public StopItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, null, sViewsWithIds));
    }

    // Receives the views of the layout, mapped before the superclass is built.
    private StopItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots are reordered to the superclass's parameter order: 5 bus, 2 distance, 3 metro, 1
        // stop name, 4 tram.
        super(bindingComponent, root, (FlexboxLayout) views[5], (TextView) views[2], (FlexboxLayout) views[3],
                (TextView) views[1], (FlexboxLayout) views[4]);
        ConstraintLayout mboundView0 = (ConstraintLayout) views[0];
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough to mark a pass as pending.
            mDirtyFlags = 1L;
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
        // Returns true for any id, even one unknown to the layout, yet stores nothing.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // After this, hasPendingBindings() returns false until invalidateAll() is called
            // again.
            mDirtyFlags = 0;
        }
    }
}
