/*
 * View model for a transport step screen. It reuses the base step resolution, takes the current
 * step's line, and holds live route, location and tracking state for the screen. It implements
 * data binding's Observable by keeping callbacks in a PropertyChangeRegistry.
 */
package be.evletor.mivb.mobile.itinerary;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineStatus;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import app.core.common.SingleLiveEvent;

import linedata.LineRepository;

import app.favorite2.FavoritesRepository;

public class TransportStepFragmentViewModel extends ItineraryStepViewModel implements Observable {

    public FavoritesRepository favoritesRepository;

    public LineRepository routeRepository;

    public final SingleLiveEvent locationState = new SingleLiveEvent();

    public final Line line;

    public boolean isTracking;

    public final MutableLiveData routeLiveData = new MutableLiveData();

    public MutableLiveData routeState;

    public double startLatitude = 0.0D;

    public double startLongitude = 0.0D;

    public LineStatus lineState = new LineStatus();

    public final PropertyChangeRegistry listeners = new PropertyChangeRegistry();

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The handler the live route request repeats on; the screen sets a new one per request and drops it when stopped. */
    public Handler routeHandler;

    public TransportStepFragmentViewModel(Application application, SavedStateHandle state) {
        super(application, state);
        // The base constructor must have set currentStep, meaning the selected instruction exists
        // and is non-null. line itself may be null when the step has none.
        this.line = this.currentStep.getLine();
    }

    @Override
    public final void removeOnPropertyChangedCallback(final OnPropertyChangedCallback listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void addOnPropertyChangedCallback(final OnPropertyChangedCallback listener) {
        this.listeners.add(listener);
    }
}
