/*
 * Binds a ticket row to a TicketViewModel by copying the model's title, amount and formatted count
 * into the title, value and subtitle texts. setViewModel sets bit 1 and invalidateAll sets bit 2,
 * and a pass does work only when either bit is set. With a null model, all three texts are
 * cleared.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import be.evletor.mivb.mobile.R;


import app.ticket.TicketViewModel;

public class ValidityBinding extends DetailTextBinding {

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        // Only the validity text view is found by resource id, at slot 4; slots 0 to 3 come from
        // binding tags.
        viewIndexes.put(R.id.validity_text_view, 4);
    }
    /**
     * All bits are set until the constructor's invalidateAll sets the value to 2.
     */
    public long dirtyFlags = -1;

    public ValidityBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component,view, 5, null, viewIndexes));
    }

    private ValidityBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot 3 becomes subtitleText, slot 1 titleText and slot 2 valueText, following the
        // superclass's argument order.
        super(component, view, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        TextView validityTextView = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        Object root = bindings[0];
        ((ConstraintLayout) root).setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TicketViewModel viewModel = this.viewModel;
        String title = null;
        String amount = null;
        String formattedCount = null;

        // Mask 3 is bits 1 and 2; the three getters are read again on each pass that passes this
        // check.
        boolean bindingExists = ((dirty & 3) != 0);
        if (bindingExists) {
            if (viewModel != null) {
                title = viewModel.getTitle();
                amount = viewModel.getAmount();
                formattedCount = viewModel.getFormattedCount();
            }
        }

        if (bindingExists) {
            TextViewBindingAdapter.setText(this.subtitleText, formattedCount);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.valueText, amount);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 2 is enough, because that bit alone passes the mask 3 check in
            // executeBindings.
            this.dirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int propertyId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 69 is the only one accepted, and its value is cast to TicketViewModel; other
        // ids return false.
        if(69 == variableId) {
            this.setViewModel(((TicketViewModel) value));
            return true;
        }

        return false;
    }

    @Override
    public final void setViewModel(TicketViewModel viewModel) {
        // No updateRegistration call, which matches onFieldChange returning false.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(69);
        this.requestRebind();
    }
}
