/*
 * Shows one departure's formatted time in a single text view that is found by its binding tag
 * rather than an id. setNextDeparture and invalidateAll each set a bit, and executeBindings reads
 * and clears the bits under the lock before it writes the text.
 */
package app.ui2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.departures.NextDepartureViewModel;

/**
 * Binding of view_other_operator_next_departure: shows the departure's formatted time. Bit 1 is
 * the departure, bit 2 a full rebind.
 */
public class OtherOperatorNextDepartureViewBinding extends NextDepartureBindingBase {
    private final TextView mboundView1;
    public long mDirtyFlags = -1L;

    public OtherOperatorNextDepartureViewBinding(DataBindingComponent bindingComponent, View root) {
        // There is no id table: the only view besides the root is found by its binding tag, at
        // slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private OtherOperatorNextDepartureViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than adding to them, so a pending departure bit is
            // dropped, but bit 2 alone still forces the text to be written.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The sources hold no variable ids; the departure is set through setNextDeparture.
        return false;
    }

    @Override
    public void setNextDeparture(NextDepartureViewModel nextDeparture) {
        mNextDeparture = nextDeparture;
        synchronized (this) {
            // The OR keeps a pending bit 2: flags of 2 become 3, and 0 becomes 1.
            mDirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared inside the lock, so a change made during binding
            // sets a new bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        NextDepartureViewModel nextDeparture = mNextDeparture;
        // Either bit triggers the write. After construction the flags are 2, and 2 & 3 = 2, so the
        // text is set, to null while no departure is set.
        if ((dirtyFlags & 3L) != 0L) {
            mboundView1.setText(nextDeparture != null ? nextDeparture.formattedDepartureTime : null);
        }
    }
}
