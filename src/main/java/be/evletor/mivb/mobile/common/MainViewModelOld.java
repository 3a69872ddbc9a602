package be.evletor.mivb.mobile.common;

import android.app.Application;
import android.text.SpannableString;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.k0_2;

import app.core.common.LineState;
import app.core.common.RouteState;
import app.core.common.SingleLiveEvent;

import app.favorite.FavoritesSnapshot;

import app.favorite2.GalvinorRepositoryImpl;
import app.favorite2.FavoritesRepository;

import version.UserPreferences;
import version.VersionChecker;

import e6.i_2;
import e6.j_2;
import e6.n_2;
import e6.u_2;

import preference.PreferenceSyncer;

/**
 * Only the live-data holders and eventBus are created here. All state and repository fields start
 * null.
 */
public class MainViewModelOld
extends AndroidViewModel
implements j_2 {
    public final SingleLiveEvent loadingLiveData;
    public final SingleLiveEvent errorLiveData;
    public final k0_2 routeLiveData;
    public final k0_2 stopLiveData;
    public final SingleLiveEvent messageLiveData;
    public final k0_2 lineLiveData;
    public final k0_2 tripLiveData;
    public final k0_2 beltefenLiveData;
    public final n_2 eventBus;
    public boolean isRefreshing;
    public GalvinorRepositoryImpl searchState;
    public RouteState routeState;
    public LineState lineState;
    public FavoritesSnapshot tripState;
    public PreferenceSyncer beltefenState;
    public UserPreferences lineRepository;
    public UserPreferences stopRepository;
    public FavoritesRepository mapState;
    public VersionChecker routeRepository;
    public SpannableString titleText;

    public MainViewModelOld(Application application) {
        super(application);
        // Starts false; nothing shown here sets it.
        this.isRefreshing = false;
        this.loadingLiveData = new SingleLiveEvent();
        this.errorLiveData = new SingleLiveEvent();
        this.routeLiveData = new k0_2();
        this.stopLiveData = new k0_2();
        this.messageLiveData = new SingleLiveEvent();
        this.lineLiveData = new k0_2();
        this.tripLiveData = new k0_2();
        this.beltefenLiveData = new k0_2();
        this.eventBus = new n_2();
    }

    /**
     * Both j_2 methods just forward the callback to eventBus. This class holds no callback list of
     * its own.
     */
    @Override
    public final void e(u_2 callback) {
        this.eventBus.f(callback);
    }

    @Override
    public final void k(i_2 callback) {
        this.eventBus.a(callback);
    }
}
