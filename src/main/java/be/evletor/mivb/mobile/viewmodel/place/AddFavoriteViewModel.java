/*
 * Drives the add-favorite form. It takes a Place, can reload that place's details through
 * PlaceApi, lets a category and a name be picked, checks the name and sends an AddFavoriteRequest
 * through FavoriteApi. Picking a category switches five visibility ints, and data binding is told
 * of the change through the PropertyChangeRegistry. Name, error, selection, place and request
 * outcome are kept in the s-typed holders. setPlace should run first, because it seeds the name
 * and resets favoriteType. onTypeClick and onNameChanged follow, then onSaveClick, and network
 * results come back later in Retrofit callbacks.
 */
package be.evletor.mivb.mobile.viewmodel.place;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.data.favorite.FavoriteApi;
import be.evletor.mivb.mobile.data.place.PlaceApi;
import be.evletor.mivb.mobile.data.places.PlaceRepository;
import be.evletor.mivb.mobile.model.favorites.FavoriteTypeDefinition;
import be.evletor.mivb.mobile.model.favorites.network.request.AddFavoriteRequest;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.place.PlaceTypeDefinition;
import be.evletor.mivb.mobile.model.place.network.PlaceRequest;
import be.evletor.mivb.mobile.model.place.network.PlaceResponse;
import be.evletor.mivb.mobile.service.ActionEvent;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.analytics.Analytics;

import java.util.ArrayList;
import java.util.List;

import k.d0;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFavoriteViewModel extends AndroidViewModel implements Observable {

    protected PlaceApi placeApi;

    protected FavoriteApi favoriteApi;

    protected PlaceRepository placeRepository;

    private Place place;
    /**
     * Exactly one of these five flags is VISIBLE at a time; the initial "other" matches the OTHER
     * type that setPlace sets by default.
     */
    private int homeVisibility = View.GONE;
    private int workVisibility = View.GONE;
    private int sportVisibility = View.GONE;
    private int schoolVisibility = View.GONE;
    private int otherVisibility = View.VISIBLE;
    private String favoriteType;
    private final PropertyChangeRegistry callbackRegistry = new PropertyChangeRegistry();
    private final s<ActionEvent> requestState = new s<>();
    private final s<ActionEvent> favoriteResult = new s<>();
    private s<String> nameError = new s<>();
    private final s<String> name = new s<>();
    private final s<Integer> selectedType = new s<>();
    private final  s<Place> placeLiveData = new s<>();

    public AddFavoriteViewModel(final Application application) {
        super(application);
    }

    /**
     * All five flags are reset to GONE, then only the one matching the clicked view id is shown;
     * any id outside the four known ones falls to OTHER. For example, a click on
     * favorite_type_work leaves workVisibility VISIBLE, the other four GONE, and favoriteType set
     * to WORK.modeId.
     */
    private void updateFavoriteType(int typeId) {
        homeVisibility = View.GONE;
        workVisibility = View.GONE;
        sportVisibility = View.GONE;
        schoolVisibility = View.GONE;
        otherVisibility = View.GONE;
        selectedType.p(typeId);
        if (typeId == R.id.favorite_type_home) {
            homeVisibility = View.VISIBLE;
            favoriteType = FavoriteTypeDefinition.HOME.modeId;
        } else if (typeId == R.id.favorite_type_work) {
            workVisibility = View.VISIBLE;
            favoriteType = FavoriteTypeDefinition.WORK.modeId;
        } else if (typeId == R.id.favorite_type_sport) {
            sportVisibility = View.VISIBLE;
            favoriteType = FavoriteTypeDefinition.SPORT.modeId;
        } else if (typeId == R.id.favorite_type_school) {
            schoolVisibility = View.VISIBLE;
            favoriteType = FavoriteTypeDefinition.SCHOOL.modeId;
        } else {
            otherVisibility = View.VISIBLE;
            favoriteType = FavoriteTypeDefinition.OTHER.modeId;
        }
        // The type is logged on every click, including repeated clicks on the same type.
        Analytics.logFavoriteType(getApplication(), favoriteType);
        // Notify data binding that the bound visibility properties changed
        callbackRegistry.notifyChange(this, 39);
        callbackRegistry.notifyChange(this, 115);
        callbackRegistry.notifyChange(this, 95);
        callbackRegistry.notifyChange(this, 87);
        callbackRegistry.notifyChange(this, 78);
    }

    public LiveData<Resource<List<Place>>>  observePlaces(Place place) {
        // A single place is wrapped in a one-element list for the repository; a null place yields
        // a fresh holder that nothing in this class ever feeds.
        if (place != null) {
            List<Place> places = new ArrayList<>();
            places.add(place);
            return placeRepository.getPlaces(places);
        }
        return new s<>();
    }


    public s<Place> getPlace() {
        return placeLiveData;
    }

    public int getHomeVisibility() {
        return homeVisibility;
    }

    public s<String> getNameError() {
        return nameError;
    }

    public s<String> getName() {
        return name;
    }

    public int getOtherVisibility() {
        return otherVisibility;
    }

    public int getSchoolVisibility() {
        return schoolVisibility;
    }

    public s<Integer> getSelectedType() {
        return selectedType;
    }

    public int getSportVisibility() {
        return sportVisibility;
    }

    public s<ActionEvent> getFavoriteResult() {
        return favoriteResult;
    }

    public int getWorkVisibility() {
        return workVisibility;
    }

    /**
     * Calling this after onTypeClick sets favoriteType back to OTHER while the visibility flags
     * and selectedType still show the earlier choice. A null place leaves the name as it was.
     */
    public void setPlace(Place place) {
        this.place = place;
        if (place != null) {
            this.name.p(place.getName());
        }
        favoriteType = FavoriteTypeDefinition.OTHER.modeId;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback aCallback) {
        callbackRegistry.a(aCallback);
    }


    public void fetchPlaceDetails() {
        // Without a place nothing is requested; otherwise details are fetched by the place's
        // reference.
        if (place != null)
            placeApi.getPlaceDetails(place.getReference()).enqueue(new Callback<PlaceResponse>() {
                @Override
                public void onResponse(Call<PlaceResponse> call, Response<PlaceResponse> response) {
                    // A response without a body, which in Retrofit includes non-2xx statuses, is
                    // ignored, as are transport failures, so observers see no change in those
                    // cases.
                    if (response.body() != null) {
                        // The current place is replaced by one built from the response, so a later
                        // save sends the refreshed details.
                        place = new Place(response.body());
                        requestState.p(ActionEvent.success(place));
                        placeLiveData.p(place);
                    }
                }

                @Override
                public void onFailure(Call<PlaceResponse> call, Throwable t) {

                }
            });
    }

    public void onSaveClick(@SuppressWarnings("unused") View view) {
        // There are four outcomes. An empty name with no place posts a generic error, and the
        // later saveFavorite call then sends nothing because place is null. An empty name with a
        // place falls back to the place's own name. An invalid name posts a name error and returns
        // before saving. A valid name clears the error.
        if (TextUtils.isEmpty(name.f())) {
            if (place == null) {
                if (nameError != null)
                    nameError.p(getApplication().getString(R.string.general_label_error));
            } else {
                name.p(place.getName());
            }
        } else if (!Place.isValidName(name.f())) {
            if (nameError != null)
                nameError.p(getApplication().getString(R.string.add_favorite_name_error));
            return;
        } else {
            nameError.p(null);
        }
        // A current-location place is retyped as a Google place before saving; this changes the
        // shared place object itself.
        if (place != null && place.getType().equals(PlaceTypeDefinition.CURRENT_LOCATION.modeId)) {
            place.setType(PlaceTypeDefinition.GOOGLE_PLACE.modeId);
        }
        saveFavorite();
    }

    public void onTypeClick(View view) {
        updateFavoriteType(view.getId());
    }

    public void onNameChanged(Editable editable) {
        // The text is trimmed, so whitespace-only input counts as empty and takes the empty-name
        // path in onSaveClick.
        name.p(editable.toString().trim());
    }

    public void saveFavorite() {
        // Nothing is sent without a place. With a place, requestState gets the loading event even
        // when the name is null and no request follows.
        if (place != null) {
            PlaceRequest placeRequest = new PlaceRequest(place);
            requestState.p(ActionEvent.loading());
            if (name.f() != null)
                favoriteApi.addFavorite(new AddFavoriteRequest(placeRequest, name.f(), favoriteType)).enqueue(new Callback<d0>() {
                    @Override
                    public void onResponse(Call<d0> call, Response<d0> response) {
                        // Non-2xx responses and transport failures both give failure on
                        // favoriteResult, while success carries a null payload.
                        if (response.isSuccessful()) {
                            getFavoriteResult().p(ActionEvent.success(null));
                        } else {
                            getFavoriteResult().p(ActionEvent.failure());
                        }
                    }

                    @Override
                    public void onFailure(Call<d0> call, Throwable t) {
                        getFavoriteResult().p(ActionEvent.failure());
                    }
                });
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback aCallback) {
        callbackRegistry.j(aCallback);
    }
}
