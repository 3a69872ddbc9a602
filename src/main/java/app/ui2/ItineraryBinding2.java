/*
 * Abstract binding that holds a StepViewModel in mItinerary and leaves setItinerary, and the count
 * of observed fields, to subclasses.
 */
package app.ui2;

import android.view.View;

import be.evletor.mivb.mobile.itinerary.StepViewModel;

import androidx.databinding.ViewDataBinding;

public abstract class ItineraryBinding2 extends ViewDataBinding {
    public StepViewModel mItinerary;

    public ItineraryBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItinerary(StepViewModel itinerary);
}
