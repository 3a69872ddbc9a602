package app.ui2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import e6.g_2;
import e6.v_2;

/**
 * Abstract holder for a card with image, title, subtitle and info text. Subclasses look up the
 * views and pass them in.
 */
public abstract class InfoCardBinding extends v_2 {

    // views
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView infoTextView;
    public final TextView subtitleTextView;
    public final TextView titleTextView;

    public InfoCardBinding(
        g_2 bindingComponent, View root,
        ImageView imageView, TextView infoTextView, TextView subtitleTextView,
        TextView titleTextView, CardView cardView
    ) {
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
