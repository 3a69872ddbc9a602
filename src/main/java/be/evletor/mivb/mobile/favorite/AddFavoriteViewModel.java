/*
 * Holds the state of the add-favorite screen as LiveData and public fields, and sends a new
 * favorite to the server. A caller assigns place, name, nameLiveData and favoriteService, then
 * calls saveFavorite. saveFavorite builds a PlaceRequest and a FavoriteStopRequest and hands the
 * outcome to AddFavoriteCallback, which is given this view model.
 */
package be.evletor.mivb.mobile.favorite;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.MutableLiveData;

import app.core.common.PlainWrapper;
import app.core.common.ValueBase;

import app.favorite.AddFavoriteCallback;
import app.favorite.FavoriteApi;
import app.favorite.FavoriteStopRequest;

import app.itinerary2.PlaceRequest;

import lines.LineRepository;

import preference.AppPreferencesStore;

import be.evletor.mivb.mobile.itinerary.Place;


/**
 * View model for adding a favorite place. The two Observable methods forward listener registration to stateHolder.
 */
public class AddFavoriteViewModel extends AndroidViewModel implements Observable {
    public final PropertyChangeRegistry stateHolder = new PropertyChangeRegistry();

    public final MutableLiveData<ValueBase> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<ValueBase> loadingLiveData = new MutableLiveData<>();

    public String name;
    public Place place;
    public MutableLiveData<Place> placeLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> nameLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> doneLiveData = new MutableLiveData<>();

    public final MutableLiveData closeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> selectedTypeId = new MutableLiveData<>();
    public MutableLiveData<String> errorMessage = new MutableLiveData<>();
    /**
     * View visibility values, one per favorite category; the constructor sets each to View.GONE.
     */
    public int homeVisibility;
    public int workVisibility;
    public int sportVisibility;
    public int schoolVisibility;
    public int customVisibility;
    /**
     * repository, userSession and favoriteService are not set in this class; favoriteService must
     * be assigned before saveFavorite reaches its request.
     */
    public LineRepository repository;
    public AppPreferencesStore userSession;
    public FavoriteApi favoriteService;

    public AddFavoriteViewModel(final Application application) {
        super(application);
        homeVisibility = View.GONE;
        workVisibility = View.GONE;
        sportVisibility = View.GONE;
        schoolVisibility = View.GONE;
        customVisibility = View.GONE;

    }

    @Override
    public final void addOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback listener) {
        stateHolder.add(listener);
    }

    @Override
    public final void removeOnPropertyChangedCallback(final Observable.OnPropertyChangedCallback listener) {
        stateHolder.remove(listener);
    }

    /**
     * Nothing is sent when place is null or nameLiveData.getValue() is null. A fresh PlainWrapper
     * still goes to loadingLiveData (the save status: loading) before the name check, even when no request follows.
     */
    public final void saveFavorite() {
        if (place != null) {
            PlaceRequest placeRequest = new PlaceRequest(place);
            final PlainWrapper error = new PlainWrapper();
            // LiveData.setValue must run on the main thread, so saveFavorite must be called from
            // it.
            loadingLiveData.setValue(error);

            if (nameLiveData.getValue() != null) {
                // The second request argument is the value held in nameLiveData and the third is
                // the plain name field; these are separate sources, and both are read at call
                // time.
                favoriteService.postFavorites(new FavoriteStopRequest(placeRequest, nameLiveData.getValue(), name)).enqueue(new AddFavoriteCallback(this));
            }
        }
    }
}
