/*
 * Base binding for a three-text layout (title, subtitle, value) driven by a TicketViewModel; it
 * only stores the views, registers no observable fields and leaves setViewModel to a subclass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import app.ticket.TicketViewModel;


public abstract class DetailTextBinding extends ViewDataBinding {
    public final TextView subtitleText;
    public final TextView titleText;
    public TicketViewModel viewModel;
    public final TextView valueText;

    /**
     * The three TextViews are stored by position: subtitle, title, then value.
     */
    public DetailTextBinding(DataBindingComponent bindingComponent, View root, TextView subtitleText, TextView titleText, TextView valueText) {
        super(bindingComponent, root, 0);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
    }

    public abstract void setViewModel(TicketViewModel newViewModel);
}
