/*
 * Keeps the views of one purchase card, handed in by a concrete binding's constructor; it declares
 * no variable and observes nothing, so the code holding the binding fills the card.
 */
package app.ui2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the item_galvinor_payment_history binding: one purchase card.
 */
public abstract class CardBindingBase extends ViewDataBinding {
    public final CardView card;
    public final TextView dateTextView;
    public final Button downloadButton;
    public final TextView titleTextView;
    public final TextView totalPaidValueTextView;

    public CardBindingBase(DataBindingComponent bindingComponent, View root, CardView card, TextView dateTextView, Button downloadButton, TextView titleTextView, TextView totalPaidValueTextView) {
        // Zero observed fields: nothing here registers a listener on observable data.
        super(bindingComponent, root, 0);
        this.card = card;
        this.dateTextView = dateTextView;
        this.downloadButton = downloadButton;
        this.titleTextView = titleTextView;
        this.totalPaidValueTextView = totalPaidValueTextView;
    }
}
