/*
 * Abstract data-binding base that holds three final TextViews, assigned in constructor order, plus
 * a public ItineraryViewModel slot for subclasses; it passes zero observable local fields to the
 * superclass.
 */
package app.ui2;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import be.evletor.mivb.mobile.itinerary.ItineraryViewModel;


public abstract class ThreeTextViewsBinding extends ViewDataBinding {

    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;

    public ItineraryViewModel viewModel;

    public ThreeTextViewsBinding(DataBindingComponent component, View view, TextView textView, TextView textView2, TextView textView3) {
        super(component, view, 0);
        this.firstTextView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
    }
}
