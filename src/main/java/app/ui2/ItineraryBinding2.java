package app.ui2;

import android.view.View;

import be.evletor.mivb.mobile.itinerary.StepViewModel;

import e6.v_2;

/**
 * Subclasses supply setItinerary, and mItinerary starts null.
 */
public abstract class ItineraryBinding2 extends v_2 {
    public StepViewModel mItinerary;

    public ItineraryBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItinerary(StepViewModel itinerary);
}
