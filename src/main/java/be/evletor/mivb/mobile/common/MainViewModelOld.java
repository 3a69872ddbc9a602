/*
 * Holds UI state and one-off events as LiveData fields, all created in the constructor, and acts
 * as a data-binding Observable whose callbacks live in eventBus. The remaining public fields are
 * not assigned by this class and start null: the repositories, preferences, version checker,
 * reminder text, title text and the snapshot from the server. Code that reads them must allow for
 * null.
 */
package be.evletor.mivb.mobile.common;

import android.app.Application;
import android.text.SpannableString;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import androidx.lifecycle.Observer;

import app.core.common.LinkedText;
import app.core.common.SingleLiveEvent;

import app.favorite.FavoritesSnapshot;

import app.favorite2.FavoritesRepository;

import version.UserPreferences;
import version.VersionChecker;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import preference.PreferenceSyncer;

public class MainViewModelOld
extends AndroidViewModel
implements Observable {
    public final SingleLiveEvent eventShutdownFragment;
    public final SingleLiveEvent eventRestartFragment;
    public final MutableLiveData appUpdateLiveData;
    public final MutableLiveData isFirstDashboardAccess;
    public final SingleLiveEvent openMyProfile;
    public final MutableLiveData expiringCardsCount;
    public final MutableLiveData reviewDue;
    public final MutableLiveData beltefenLiveData;
    /**
     * Holds the callbacks registered through this Observable; PropertyChangeRegistry calls them
     * when notifyChange is invoked on it.
     */
    public final PropertyChangeRegistry eventBus;
    public boolean favoritesObserverRegistered;
    /**
     * This is a different type from favoritesRepository below: this one is
     * favorites.FavoritesRepository, and that one is app.favorite2.FavoritesRepository.
     */
    public favorites.FavoritesRepository favoriteRepository;
    public LinkedText verificationReminder;
    public Observer<Object> favoritesObserver;
    public FavoritesSnapshot favoritesFromServer;
    public PreferenceSyncer settingsRepository;
    public UserPreferences favoritesPreferences;
    public UserPreferences userPreferences;
    public FavoritesRepository favoritesRepository;
    public VersionChecker versionChecker;
    public SpannableString titleText;

    public MainViewModelOld(Application application) {
        super(application);
        // Starts false; the favourites sync of MainActivityEventHandler sets it once.
        this.favoritesObserverRegistered = false;
        // Every LiveData field is final and created here, so observers can attach right after
        // construction. The MutableLiveData ones hold no value until one is set.
        this.eventShutdownFragment = new SingleLiveEvent();
        this.eventRestartFragment = new SingleLiveEvent();
        this.appUpdateLiveData = new MutableLiveData();
        this.isFirstDashboardAccess = new MutableLiveData();
        this.openMyProfile = new SingleLiveEvent();
        this.expiringCardsCount = new MutableLiveData();
        this.reviewDue = new MutableLiveData();
        this.beltefenLiveData = new MutableLiveData();
        this.eventBus = new PropertyChangeRegistry();
    }

    public final android.content.Context getContext() {
        // Returns the Application passed to the constructor, which lives as long as the app
        // process rather than any one screen.
        return getApplication();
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
