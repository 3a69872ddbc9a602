/*
 * Abstract data-binding base for a line list row. The constructor stores the root layout,
 * favourite button, extended line box and two text views and reserves two observable local-field
 * slots, and subclasses implement setViewModel for a LineItemViewModel.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import be.evletor.mivb.mobile.line.LineBoxExtendedView;
import be.evletor.mivb.mobile.line.LineItemViewModel;

public abstract class AbstractLineItemBinding extends ViewDataBinding {
    /**
     * Assigned 0 in the static block below and never read within this class.
     */
    public static final int NONE;

    public final ConstraintLayout rootLayout;

    public final ImageButton favoriteButton;

    public final LineBoxExtendedView lineBoxView;

    public final TextView titleTextView;

    public final TextView subtitleTextView;

    public LineItemViewModel viewModel;

    static {
        NONE = 0;
    }

    public AbstractLineItemBinding(DataBindingComponent _bindingComponent, View _root,
        ConstraintLayout rootLayout, ImageButton favoriteButton, LineBoxExtendedView lineBoxView,
        TextView titleTextView, TextView subtitleTextView) {
        // Two observable local fields are reserved for this layout.
        super(_bindingComponent, _root, 2);
        this.rootLayout = rootLayout;
        this.favoriteButton = favoriteButton;
        this.lineBoxView = lineBoxView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
    }

    public abstract void setViewModel(LineItemViewModel viewModel);
}
