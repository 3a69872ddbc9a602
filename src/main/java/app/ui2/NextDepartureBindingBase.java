/*
 * Holds the departure that a row of another operator's departures shows; it has no view fields, so
 * the concrete binding reaches its views through its own mapped array.
 */
package app.ui2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.departures.NextDepartureViewModel;

/**
 * Base of the view_other_operator_next_departure binding: one departure of another operator.
 */
public abstract class NextDepartureBindingBase extends ViewDataBinding {
    /**
     * Null until the concrete setNextDeparture stores a departure.
     */
    protected NextDepartureViewModel mNextDeparture;

    public NextDepartureBindingBase(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    public NextDepartureViewModel getNextDeparture() {
        return mNextDeparture;
    }

    public abstract void setNextDeparture(NextDepartureViewModel nextDeparture);
}
