/*
 * Backs the stops screen: a favorites group and a nearby-places group, each with its own header
 * group, are handed to one f.e.a.r.a adapter at indices 0 to 3 when the object is built. showStops
 * fills the favorite rows, while setPlaces, updatePlaces, showSearchQuery and showOfflineError
 * rebuild the place rows. Clicks on rows, on the add-stop prompt and on views using this listener
 * each build an Intent and pass it to intentEvents.p, which the screen reads through
 * getIntentEvents. The repository fields are not assigned here and must be set before the getters
 * that use them run.
 */
package be.evletor.mivb.mobile.viewmodel.stop;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.FilteredSearchActivity;
import be.evletor.mivb.mobile.activity.StopDetailActivity;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.stop.BaseStop;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.o.DescriptionItem;
import be.evletor.mivb.mobile.o.HeaderItem;
import be.evletor.mivb.mobile.o.MessageItem;
import be.evletor.mivb.mobile.o.d0.StopListItem;
import be.evletor.mivb.mobile.o.d0.StopItem;
import be.evletor.mivb.mobile.p.h.DisruptionRepository;
import be.evletor.mivb.mobile.p.s.StopRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.v.MessageView;
import be.evletor.mivb.mobile.viewmodel.MessageViewModel;
import be.evletor.mivb.mobile.viewmodel.t.DescriptionField;
import be.evletor.mivb.mobile.viewmodel.t.HeaderViewModel;
import be.evletor.mivb.mobile.w.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

public class StopsFragmentViewModel extends AndroidViewModel implements View.OnClickListener, MessageView {

    /**
     * Protected and never assigned in this class; every call through these two fields needs them
     * set first, or it throws NullPointerException.
     */
    protected StopRepository stopRepository;
    protected DisruptionRepository disruptionRepository;

    private final MutableLiveData<Intent> intentEvents = new SingleLiveEvent<>();
    private final ObservableInt loadingVisibility = new ObservableInt(View.VISIBLE);
    private final SingleLiveEvent<String> searchTextEvents = new SingleLiveEvent<>();
    /**
     * initAdapter gives it four groups at indices 0 to 3: favorites header, favorite rows, nearby
     * header and place rows. The numbers 1, 2 and 3 passed to it later line up with these indices.
     */
    private final f.e.a.r.a adapter = new f.e.a.r.a();
    private final int placeholderResId;

    private final f.e.a.r.b favoriteStops = new f.e.a.r.b();
    private final f.e.a.r.b placeItems = new f.e.a.r.b();
    private final f.e.a.r.b<HeaderItem> nearbySection = new f.e.a.r.b<>();
    private final f.e.a.r.b<HeaderItem> favoritesSection = new f.e.a.r.b<>();

    private LiveData<Resource<List<Stop>>> stopsData;

    private HeaderViewModel nearbyHeader;
    private HeaderViewModel favoritesHeader;

    private double longitude;
    private double latitude;
    /**
     * True by default, so updatePlaces shows at most three rows until setLimitPlacesEnabled(false)
     * is called.
     */
    private boolean limitPlacesEnabled = true;
    /**
     * Starts empty; setPlaces may replace it with null, which makes updatePlaces return without
     * touching the adapter.
     */
    private List<Place> places = new ArrayList<>();

    public StopsFragmentViewModel(@NonNull Application application) {
        super(application);
        placeholderResId = R.string.stops_search_textfield_placeholder;
        initAdapter();
    }

    /**
     * Called only from the constructor. Both headers are built once here and reused for the
     * object's life. Only the favorites header item is added now; the nearby header item waits for
     * showNearbySection or refreshNearbySection.
     */
    private void initAdapter() {
        adapter.J(0, favoritesSection);
        adapter.J(1, favoriteStops);
        adapter.J(2, nearbySection);
        adapter.J(3, placeItems);
        favoritesHeader = new HeaderViewModel(getApplication(), getApplication().getString(R.string.favorites_section_stops_title), R.drawable.ic_mivb_edit, getApplication().getString(R.string.accessibility_edit_button));
        nearbyHeader = new HeaderViewModel(getApplication(), getApplication().getString(R.string.nearby_stop_areas_header), getApplication().getString(R.string.general_see_more_button), false);
        HeaderItem favoritesHeaderItem = new HeaderItem(favoritesHeader);
        favoritesHeaderItem.x(-1);
        favoritesSection.j(favoritesHeaderItem);

        adapter.s0((v, adapter, item, position) -> handleItemClick(v, adapter, item, position));
    }

    /**
     * Used by showSearchQuery and updatePlaces before they fill the place rows; a new HeaderItem
     * around the shared nearbyHeader is added only when nearbySection.g() is not 1.
     */
    private void showNearbySection() {
        if (nearbySection.g() != 1) {
            nearbySection.j(new HeaderItem(nearbyHeader));
        }
    }

    // Opens the stop detail screen for a clicked place or favorite stop
    private Object handleItemClick(Object v, Object adapter, Object item, Object position) {
        // A place row has no Stop of its own, so a new Stop is built from its Place, while a
        // favorite row already holds one. Any other item type falls through both branches.
        if (item instanceof StopListItem) {
            Intent intent = StopDetailActivity.Companion.createIntent(getApplication(), new Stop(((StopListItem) item).getViewModel().getPlace()));
            intentEvents.p(intent);
        } else if (item instanceof StopItem) {
            Intent intent = StopDetailActivity.Companion.createIntent(getApplication(), ((StopItem) item).getViewModel().getStop());
            intentEvents.p(intent);
        }
        return false;
    }

    /**
     * Wired to the prompt that showStops shows for an empty favorites list; it opens the same
     * activity as onClick, but with SEARCH_MODE set to ADD_STOP.
     */
    private void onAddStopClicked(View v) {
        Intent intent = new Intent(getApplication(), FilteredSearchActivity.class);
        intent.putExtra("SEARCH_MODE", "ADD_STOP");
        intentEvents.p(intent);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(getApplication(), FilteredSearchActivity.class);
        intent.putExtra("SEARCH_MODE", "SEARCH_STOP");
        intentEvents.p(intent);
    }

    /**
     * The see-more link is hidden, the nearby header is ensured, and a DescriptionField built from
     * the query goes into the place rows. Unlike showOfflineError, it also hides the loading
     * indicator.
     */
    public void showSearchQuery(String searchQuery) {
        placeItems.m();
        nearbyHeader.setSeeMoreVisible(false);
        showNearbySection();
        adapter.p(2);
        placeItems.j(new DescriptionItem(new DescriptionField(getApplication(), searchQuery)));
        hideLoadingIndicator();
    }

    /**
     * Leaves the nearby header, its see-more link and the loading indicator as they were.
     */
    public void showOfflineError() {
        placeItems.m();
        MessageViewModel viewModel = new MessageViewModel(getApplication(),
                getApplication().getResources().getString(R.string.nearby_offline_error_message),
                androidx.core.content.b.f(getApplication(), R.drawable.ico_offline), false);
        placeItems.j(new MessageItem(viewModel));
        adapter.p(3);
    }

    /**
     * The new HeaderItem wraps the same nearbyHeader, so see-more visibility set earlier carries
     * over.
     */
    public void refreshNearbySection() {
        nearbySection.m();
        HeaderItem nearbyHeaderItem = new HeaderItem(nearbyHeader);
        nearbyHeaderItem.x(0);
        nearbySection.j(nearbyHeaderItem);
    }

    /**
     * Example with the limit on: 5 places show see-more and rows for places 0 to 2, while 3 places
     * hide see-more and list all three. An empty list adds no rows but still ensures the header
     * and runs the closing adapter calls.
     */
    public void updatePlaces() {
        if (places == null) {
            return;
        }
        showNearbySection();
        placeItems.m();
        if (!places.isEmpty()) {
            // While limited, only the first three places are listed
            if (limitPlacesEnabled && places.size() > 3) {
                nearbyHeader.setSeeMoreVisible(true);
                for (int i = 0; i < 3; i++) {
                    placeItems.j(new StopListItem(new PlaceViewModel(getApplication(), places.get(i))));
                }
            } else {
                nearbyHeader.setSeeMoreVisible(false);
                for (int i = 0; i < places.size(); i++) {
                    placeItems.j(new StopListItem(new PlaceViewModel(getApplication(), places.get(i))));
                }
            }
        }
        adapter.f0();
        adapter.p(3);
    }

    public void setLimitPlacesEnabled(boolean limitPlacesEnabled) {
        this.limitPlacesEnabled = limitPlacesEnabled;
    }

    public void updateLocation(final Location coordinate) {
        if (coordinate != null) {
            longitude = coordinate.getLongitude();
            latitude = coordinate.getLatitude();
        } else {
            longitude = 0;
            latitude = 0;
        }
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
        updatePlaces();
    }

    /**
     * A null list changes nothing, and an empty list yields one add-stop prompt. Otherwise each
     * stop gets its distance from coordinate worked out and is wrapped in a StopViewModel carrying
     * isEditing, openStopDetail as its callback and this object as its MessageView. The StopItem
     * is then numbered by its list position.
     */
    public void showStops(List<Stop> favoriteStopsList, Location coordinate, boolean isEditing) {
        if (favoriteStopsList == null) {
            return;
        }
        if (favoriteStopsList.isEmpty()) {
            favoriteStops.m();
            favoriteStops.j(new DescriptionItem(new DescriptionField(getApplication(), null, getApplication().getString(R.string.favorite_section_stop_add_stop),
                    view -> onAddStopClicked(view))));
        } else {
            // This local shadows the adapter field only inside the else block, so the
            // adapter.g0(1) call after it goes to the field.
            f.e.a.r.b<StopItem> adapter = new f.e.a.r.b<>();
            for (int i = 0; i < favoriteStopsList.size(); i++) {
                Stop stop = favoriteStopsList.get(i);
                stop.calculateDistanceBetweenUserAndStop(coordinate);
                StopViewModel viewModel = new StopViewModel(getApplication(), stop, isEditing, stopItem -> openStopDetail(stopItem), this);
                adapter.j(new StopItem(viewModel, i));
            }
            favoriteStops.y(adapter.n());
        }
        adapter.g0(1);
    }

    private void openStopDetail(BaseStop stop) {
        intentEvents.p(StopDetailActivity.Companion.createIntent(getApplication(), (Stop) stop));
    }

    public void observeUpdates(Handler handler) {
        stopRepository.setUpdateHandler(handler);
    }

    public HeaderViewModel getNearbyHeader() {
        return nearbyHeader;
    }

    /**
     * Reads the first element of nearbySection.n(), so a nearby header item must have been added
     * first by showNearbySection or refreshNearbySection.
     */
    public int getNearbyHeaderPosition() {
        return nearbySection.p(nearbySection.o(nearbySection.n().get(0)));
    }

    public HeaderViewModel getFavoritesHeader() {
        return favoritesHeader;
    }

    /**
     * Asks the repository only once; later calls return the same LiveData until setStopsData
     * replaces it. Setting null makes the next call fetch again.
     */
    public LiveData<Resource<List<Stop>>> getStopsData() {
        if (stopsData == null) {
            stopsData = stopRepository.getFavoriteStops();
        }
        return stopsData;
    }

    public void setStopsData(LiveData<Resource<List<Stop>>> stopsData) {
        this.stopsData = stopsData;
    }

    public List<Place> getPlaces() {
        return places;
    }

    @Override
    public void onTextChanged(String text) {
        searchTextEvents.p(text);
    }

    public f.e.a.r.b getFavoriteStops() {
        return favoriteStops;
    }

    public f.e.a.r.a getAdapter() {
        return adapter;
    }

    public ObservableInt getLoadingVisibility() {
        return loadingVisibility;
    }

    public LiveData<Resource<List<Disruption>>> getDisruptions() {
        return disruptionRepository.getDisruptions();
    }

    public int getPlaceholderResId() {
        return placeholderResId;
    }

    public void hideLoadingIndicator() {
        loadingVisibility.c(View.GONE);
    }

    public LiveData<Resource<List<Place>>> getNearbyStopsData() {
        return stopRepository.getNearbyPlaces(latitude, longitude);
    }

    public MutableLiveData<String> getSearchTextEvents() {
        return searchTextEvents;
    }

    public MutableLiveData<Intent> getIntentEvents() {
        return intentEvents;
    }
}
