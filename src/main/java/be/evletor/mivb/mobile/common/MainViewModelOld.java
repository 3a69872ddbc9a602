package be.evletor.mivb.mobile.common;

import android.app.Application;
import android.text.SpannableString;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.core.common.LineState;
import app.core.common.RouteState;
import app.core.common.SingleLiveEvent;

import app.favorite.FavoritesSnapshot;

import app.favorite2.GalvinorRepositoryImpl;
import app.favorite2.FavoritesRepository;

import version.UserPreferences;
import version.VersionChecker;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import preference.PreferenceSyncer;

/**
 * Only the live-data holders and eventBus are created here. All state and repository fields start
 * null.
 */
public class MainViewModelOld
extends AndroidViewModel
implements Observable {
    public final SingleLiveEvent loadingLiveData;
    public final SingleLiveEvent errorLiveData;
    public final MutableLiveData routeLiveData;
    public final MutableLiveData stopLiveData;
    public final SingleLiveEvent messageLiveData;
    public final MutableLiveData lineLiveData;
    public final MutableLiveData tripLiveData;
    public final MutableLiveData beltefenLiveData;
    public final PropertyChangeRegistry eventBus;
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
        this.routeLiveData = new MutableLiveData();
        this.stopLiveData = new MutableLiveData();
        this.messageLiveData = new SingleLiveEvent();
        this.lineLiveData = new MutableLiveData();
        this.tripLiveData = new MutableLiveData();
        this.beltefenLiveData = new MutableLiveData();
        this.eventBus = new PropertyChangeRegistry();
    }

    /**
     * Both Observable methods just forward the callback to eventBus. This class holds no callback list of
     * its own.
     */
    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.eventBus.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.eventBus.remove(callback);
    }
}
