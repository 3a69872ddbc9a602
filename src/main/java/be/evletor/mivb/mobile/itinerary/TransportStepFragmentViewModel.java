package be.evletor.mivb.mobile.itinerary;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.k0_2;
import androidx.lifecycle.v0_2;

import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineStatus;

import e6.i_2;
import e6.j_2;
import e6.n_2;
import e6.u_2;

import app.core.common.SingleLiveEvent;

import app.line.repository.LineRepository;

import app.favorite2.FavoritesRepository;

/**
 * Step view model for a transit leg. Its line comes from the step chosen by the parent
 * constructor.
 */
public class TransportStepFragmentViewModel extends ItineraryStepViewModel implements j_2 {

    public FavoritesRepository mapController;

    public LineRepository routeRepository;

    public final SingleLiveEvent locationState = new SingleLiveEvent();

    public final Line line;

    public boolean isTracking;

    public final k0_2 routeLiveData = new k0_2();

    public k0_2 routeState;

    /**
     * Start coordinates stay 0.0 until assigned.
     */
    public double startLatitude = 0.0D;

    public double startLongitude = 0.0D;

    public LineStatus lineState = new LineStatus();

    public final n_2 listeners = new n_2();

    /**
     * Work posted to this handler runs on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TransportStepFragmentViewModel(Application application, v0_2 state) {
        super(application, state);
        // Runs after super has set currentStep, so the selected instruction must have a step or
        // this throws. line is null for a step without one.
        this.line = this.currentStep.getLine();
    }

    @Override
    public final void e(final u_2 listener) {
        this.listeners.f(listener);
    }

    @Override
    public final void k(final i_2 listener) {
        this.listeners.a(listener);
    }
}
