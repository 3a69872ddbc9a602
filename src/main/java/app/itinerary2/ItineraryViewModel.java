/*
 * Step view model that adds a public argsItinerary field, which stays null until a caller assigns
 * it; the constructor only passes both arguments to the parent.
 */
package app.itinerary2;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import be.evletor.mivb.mobile.itinerary.Itinerary;
import be.evletor.mivb.mobile.itinerary.ItineraryStepViewModel;

public class ItineraryViewModel extends ItineraryStepViewModel {

    public Itinerary argsItinerary;

    public ItineraryViewModel(Application application, SavedStateHandle handle) {
        super(application, handle);
    }

}
