/*
 * Binds a message text view, in a layout that also holds an image view, to a TimetableViewModel2.
 * setDisruption stores the model, sets dirty bit 0, notifies the property and requests a rebind.
 * executeBindings then takes and clears the flags under the lock and, if bit 0 or 1 was set,
 * writes a message chosen from the model's application resources according to whether the
 * timetable rows are null. When no model is set, a pending pass writes null text.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.stop.TimetableViewModel2;

import be.evletor.mivb.mobile.R;

public class DisruptionBinding extends DisruptionBindingBase {
    /**
     * Only the image view's id is listed, at slot 2; slots 0 and 1 hold the root and the message
     * text view, whose tags the constructor clears after mapping.
     */
    public static final SparseIntArray DISRUPTION_VIEW_IDS;
    /**
     * All bits set until the constructor's invalidateAll writes 2.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        DISRUPTION_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.ic_disruption_image_view, 2);
    }

    public DisruptionBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent,view, 3, null, DISRUPTION_VIEW_IDS));
    }

    private DisruptionBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The message view from slot 1 goes to the base class field messageTextView, which
        // executeBindings writes.
        super(dataBindingComponent, view, (TextView) bindings[1]);
        ImageView disruptionImageView = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.messageTextView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are read and cleared under one lock, so a setDisruption call during the pass sets
        // bit 0 again and requests another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once after the flags, so the whole pass uses a single model even if setDisruption
        // runs meanwhile.
        TimetableViewModel2 timetableViewModel2 = this.disruption;
        // Bit 0 marks a new view model, and bit 1 a full invalidation from invalidateAll. Example: after
        // construction flags are 2, and setDisruption ORs in 1, giving 3.
        long changed = flags & 3L;
        String message;
        if (changed != 0L && timetableViewModel2 != null) {
            Context context = timetableViewModel2.application;
            // No departure data at all reads as "no data", otherwise the list is simply empty.
            message = timetableViewModel2.timetable.rows == null ? context.getString(R.string.general_label_no_data) : context.getString(R.string.departures_empty);
        } else {
            // With no pending bit or no model the message is null; when a bit is set this clears
            // the text.
            message = null;
        }
        // Nothing is written when no bit was pending, so a repeated pass leaves the text as it is.
        if (changed != 0L) {
            TextViewBindingAdapter.setText(this.messageTextView, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 only; bit 0 belongs to setDisruption, and executeBindings treats either bit as
            // a reason to rewrite the text.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 69 is the id setDisruption passes to notifyPropertyChanged. Other ids return false.
        if (69 != variableId) {
            return false;
        }
        setDisruption((TimetableViewModel2) value);
        return true;
    }

    @Override
    public final void setDisruption(TimetableViewModel2 timetableViewModel2) {
        // Stored before bit 0 is set, so the next executeBindings() sees the new view model.
        this.disruption = timetableViewModel2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        requestRebind();
    }
}
