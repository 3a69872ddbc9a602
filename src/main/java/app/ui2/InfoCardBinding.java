/*
 * Abstract card binding that holds a card, an image and title, subtitle and info text views;
 * subclasses map their layout onto these fields.
 */
package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class InfoCardBinding extends ViewDataBinding {

    // views
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView infoTextView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    /**
     * The parameters come in image, info, subtitle, title, card order, which differs from the
     * field order, so subclasses must pass views in this order.
     */
    public InfoCardBinding(
        DataBindingComponent bindingComponent, View root,
        ImageView imageView, TextView infoTextView, TextView subtitleTextView,
        TextView titleTextView, CardView cardView
    ) {
        // Declares no observable local fields.
        super(
            bindingComponent, root, 0

        );
        this.imageView = imageView;
        this.infoTextView = infoTextView;
        this.subtitleTextView = subtitleTextView;
        this.titleTextView = titleTextView;
        this.cardView = cardView;
    }

}
