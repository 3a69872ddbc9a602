/*
 * Abstract data-binding base for a ticket card with a quantity stepper. It holds the card and its
 * root constraint layout, the ticket image, the info, minus and plus buttons, and text views for
 * name, price, extended area, zone, validity, quantity and warning. The constructor stores each
 * view in a final field and registers no observable local fields.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class AbstractTicketCardBinding extends ViewDataBinding {
    /**
     * Assigned 0 in the static block below and never read within this class.
     */
    public static final int NONE;

    public final TextView cardPriceTextView;

    public final CardView cardView;

    public final TextView extendedAreaTextView;

    public final AppCompatImageButton infoButton;

    public final TextView itemNameTextView;

    public final ImageButton minusButton;

    public final ImageButton plusButton;

    public final TextView quantityTextView;

    public final ConstraintLayout rootConstraintLayout;

    public final ImageView ticketImageView;

    public final TextView validityTextView;

    public final TextView warningTextView;

    public final TextView zoneTextView;

    static {
        NONE = 0;
    }

    /**
     * Parameters are ordered alphabetically by view name, not by layout position, which subclasses
     * must follow when passing their mapped views.
     */
    public AbstractTicketCardBinding(DataBindingComponent _bindingComponent, View _root,
            TextView cardPriceTextView, CardView cardView, TextView extendedAreaTextView, AppCompatImageButton infoButton,
            TextView itemNameTextView, ImageButton minusButton, ImageButton plusButton, TextView quantityTextView,
            ConstraintLayout constraintLayout, ImageView ticketImageView, TextView validityTextView, TextView warningTextView,
            TextView zoneTextView) {
        super(_bindingComponent, _root, 0);
        this.cardPriceTextView = cardPriceTextView;
        this.cardView = cardView;
        this.extendedAreaTextView = extendedAreaTextView;
        this.infoButton = infoButton;
        this.itemNameTextView = itemNameTextView;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.quantityTextView = quantityTextView;
        // Stored under a different name than its parameter.
        this.rootConstraintLayout = constraintLayout;
        this.ticketImageView = ticketImageView;
        this.validityTextView = validityTextView;
        this.warningTextView = warningTextView;
        this.zoneTextView = zoneTextView;
    }
}
