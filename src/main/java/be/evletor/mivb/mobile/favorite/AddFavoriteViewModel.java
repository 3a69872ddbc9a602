package be.evletor.mivb.mobile.favorite;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.k0_2;

import app.core.common.PlainWrapper;

import app.favorite.AddFavoriteCallback;
import app.favorite.FavoriteApi;
import app.favorite.FavoriteStopRequest;

import app.itinerary2.PlaceRequest;

import app.place.PlaceService;

import app.session.UserSession;

import be.evletor.mivb.mobile.itinerary.Place;

import e6.i_2;
import e6.j_2;
import e6.n_2;
import e6.u_2;

/**
 * View model for adding a favorite place. e and k forward listener registration to stateHolder.
 */
public class AddFavoriteViewModel extends AndroidViewModel implements j_2 {
    public final n_2 stateHolder = new n_2();

    public final k0_2<PlainWrapper> errorLiveData = new k0_2<>();
    public final k0_2<Boolean> loadingLiveData = new k0_2<>();

    public String name;
    public Place place;
    public k0_2<Place> placeLiveData = new k0_2<>();
    public final k0_2<String> nameLiveData = new k0_2<>();
    public final k0_2<Boolean> doneLiveData = new k0_2<>();

    public final k0_2 closeLiveData = new k0_2<>();
    public int errorVisibility;
    public int progressVisibility;
    public int contentVisibility;
    public int buttonVisibility;
    public int hintVisibility;
    public PlaceService repository;
    public UserSession userSession;
    public FavoriteApi favoriteService;

    /**
     * All five visibility fields start as GONE.
     */
    public AddFavoriteViewModel(final Application application) {
        super(application);
        errorVisibility = View.GONE;
        progressVisibility = View.GONE;
        contentVisibility = View.GONE;
        buttonVisibility = View.GONE;
        hintVisibility = View.GONE;

    }

    @Override
    public final void e(final u_2 listener) {
        stateHolder.f(listener);
    }

    @Override
    public final void k(final i_2 listener) {
        stateHolder.a(listener);
    }

    /**
     * Nothing is sent when place is null or nameLiveData.d() returns null. A fresh PlainWrapper
     * still goes to errorLiveData.m before the name check, even when no request follows.
     */
    public final void saveFavorite() {
        if (place != null) {
            PlaceRequest placeRequest = new PlaceRequest(place);
            final PlainWrapper error = new PlainWrapper();
            errorLiveData.m(error);

            if (nameLiveData.d() != null) {
                // The request runs asynchronously through enqueue. AddFavoriteCallback receives
                // this view model to report the result.
                favoriteService.postFavorites(new FavoriteStopRequest(placeRequest, nameLiveData.d(), name)).enqueue(new AddFavoriteCallback(this));
            }
        }
    }
}
