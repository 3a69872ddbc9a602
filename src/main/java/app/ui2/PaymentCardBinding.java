/*
 * Builds the binding for a payment card. The public constructor collects the card's views into a
 * 6-slot array with mapBindings. The private constructor hands the card, date, download button,
 * title and total value to CardBindingBase by slot. It then clears the card's tag, links the root
 * and queues a first pass. The flag only marks a pass as pending between invalidateAll() and
 * executeBindings().
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import be.evletor.mivb.mobile.R;

/**
 * Holds the views of a payment card. No variable drives updates, so executeBindings() only clears the flags.
 */
public class PaymentCardBinding extends CardBindingBase {

    /**
     * Slots 1 to 5 come from these ids. Slot 0 is the CardView passed on as card.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        (sViewsWithIds = new SparseIntArray()).put(R.id.date_text_view, 1);
        PaymentCardBinding.sViewsWithIds.put(R.id.title_text_view, 2);
        PaymentCardBinding.sViewsWithIds.put(R.id.total_paid_text_view, 3);
        PaymentCardBinding.sViewsWithIds.put(R.id.total_paid_value_text_view, 4);
        PaymentCardBinding.sViewsWithIds.put(R.id.download_button, 5);
    }

    public PaymentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,root, 6, null, PaymentCardBinding.sViewsWithIds));
    }

    private PaymentCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot 3, the total paid label, is not passed to the base class; only slot 4, its value,
        // is.
        super(bindingComponent, root, (CardView) bindings[0], (TextView) bindings[1], (Button) bindings[5],
                (TextView) bindings[2], (TextView) bindings[4]);
        final TextView totalPaidText = (TextView) bindings[3];
        super.card.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // invalidateAll() replaces any bits with 1, so hasPendingBindings() reports pending until the next executeBindings().
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules the pass rather than running it at once.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change is handled.
        switch (localFieldId) {
            case 0: {
                return false;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final void executeBindings() {
        // Nothing is written to the views; zeroing the flags is the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending from construction until the first executeBindings().
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
}
