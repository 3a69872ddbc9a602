/*
 * Backs a dashboard screen by filling two list adapters. sectionAdapter holds the sign-in,
 * favorites, nearby header and nearby sections, and departuresAdapter holds departures or messages
 * for a selected stop; clicks become LiveData events for the view to observe. Repositories hand
 * out LiveData, and the caller feeds results back through the update and show methods. Each of
 * these rebuilds a section and calls p on sectionAdapter with that section's index. The
 * StopProperties given to setStopProperties drives the departure queries, display names, distance
 * text and departure-click intents. initialize must run before favorites are shown, and
 * setupNearbyHeader before nearby places are.
 */
package be.evletor.mivb.mobile.viewmodel.dashboard;

import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.activity.ItineraryResultsActivity;
import be.evletor.mivb.mobile.activity.MapFilterActivity;
import be.evletor.mivb.mobile.activity.OtherOperatorsDeparturesActivity;
import be.evletor.mivb.mobile.activity.StopDetailActivity;
import be.evletor.mivb.mobile.callback.DashboardCallback;
import be.evletor.mivb.mobile.callback.MessageView;
import be.evletor.mivb.mobile.item.DescriptionItem;
import be.evletor.mivb.mobile.item.HeaderItem;
import be.evletor.mivb.mobile.item.LoadingItem;
import be.evletor.mivb.mobile.item.MessageItem;
import be.evletor.mivb.mobile.item.account.SignInItem;
import be.evletor.mivb.mobile.item.banner.TopBannerItem;
import be.evletor.mivb.mobile.item.favorite.FavoritePlaceItem;
import be.evletor.mivb.mobile.item.multimodal.DeLijnDepartureItem;
import be.evletor.mivb.mobile.item.multimodal.SncbDepartureItem;
import be.evletor.mivb.mobile.item.multimodal.TecDepartureItem;
import be.evletor.mivb.mobile.item.stop.NearbyPlaceItem;
import be.evletor.mivb.mobile.item.stop.StopListItem;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.dashboard.panel.StopProperties;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.favorites.FavoritePlace;
import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.OperatorDefinition;
import be.evletor.mivb.mobile.model.mapbox.LineFromFeature;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorDepartures;
import be.evletor.mivb.mobile.model.multimodal.OtherOperatorStop;
import be.evletor.mivb.mobile.model.stop.BaseStop;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.model.stop.StopDeparture;
import be.evletor.mivb.mobile.model.system.AppInformation;
import be.evletor.mivb.mobile.repository.appinfo.AppInformationRepository;
import be.evletor.mivb.mobile.repository.disruption.DisruptionRepository;
import be.evletor.mivb.mobile.repository.favorite.FavoritesRepository;
import be.evletor.mivb.mobile.repository.line.LineDetailRepository;
import be.evletor.mivb.mobile.repository.place.PlaceRepository;
import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.repository.stop.StopRepository;
import be.evletor.mivb.mobile.repository.user.UserRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.DistanceFormatter;
import be.evletor.mivb.mobile.util.NetworkUtils;
import be.evletor.mivb.mobile.view.dashboard.HeaderPanelView;
import be.evletor.mivb.mobile.viewmodel.MessageViewModel;
import be.evletor.mivb.mobile.viewmodel.favorite.FavoritePlaceViewModel;
import be.evletor.mivb.mobile.viewmodel.itinerary.SavedItineraryViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.DeLijnDepartureViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.SncbDepartureViewModel;
import be.evletor.mivb.mobile.viewmodel.multimodal.TecDepartureViewModel;
import be.evletor.mivb.mobile.viewmodel.section.DescriptionField;
import be.evletor.mivb.mobile.viewmodel.section.HeaderViewModel;
import be.evletor.mivb.mobile.viewmodel.settings.SignInViewModel;
import be.evletor.mivb.mobile.viewmodel.stop.FilteredSearchViewModel;
import be.evletor.mivb.mobile.viewmodel.stop.NearbyPlaceViewModel;
import be.evletor.mivb.mobile.viewmodel.stop.StopViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * View models created here, such as StopViewModel and TopBannerViewModel, receive this instance as
 * a callback. getHeaderPanelListener also returns it, so this one object serves as the
 * DashboardCallback, HeaderPanelView.Listener and MessageView for the screen.
 */
public class DashboardFragmentViewModel extends SavedItineraryViewModel implements DashboardCallback, HeaderPanelView.Listener, MessageView {

    private final MutableLiveData<Void> refreshEvent = new SingleLiveEvent<>();
    private final MutableLiveData<be.evletor.mivb.mobile.model.place.Place> placeSelectedEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Stop> stopSelectedEvent = new SingleLiveEvent<>();
    private final MutableLiveData<be.evletor.mivb.mobile.model.place.Place> placeSelection = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> favoritesTabEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<Void> nearbyTabEvent = new SingleLiveEvent<>();
    private final MutableLiveData<String> searchEvent = new SingleLiveEvent<>();
    private final MutableLiveData<Void> manageFavoritesEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> snackbarMessage = new SingleLiveEvent<>();
    private final MutableLiveData<String> messageEvent = new SingleLiveEvent<>();
    /**
     * Unlike the other event fields, which are SingleLiveEvent instances, this one is a plain
     * MutableLiveData.
     */
    private final MutableLiveData<Void> dataUpdatedEvent = new MutableLiveData<>();
    private final MutableLiveData<Intent> openItineraryIntent = new SingleLiveEvent<>();
    private final MutableLiveData<Intent> openMapFilterIntent = new SingleLiveEvent<>();
    /**
     * Starts as GONE, and applyAppInformation is the only code here that sets it to VISIBLE, while
     * an event is running; setHeaderVisibility changes panelVisibility instead.
     */
    private final ObservableInt headerVisibility = new ObservableInt(View.GONE);

    private final ObservableInt panelVisibility = new ObservableInt(View.VISIBLE);
    private final ObservableInt backgroundColor = new ObservableInt(R.color.dusk_blue);
    /**
     * setupSections registers favoritesSection at index 1, nearbyHeaderSection at 2 and
     * nearbySection at 3; those are the indices passed to sectionAdapter.p after each section is
     * rebuilt.
     */
    private final f.e.a.r.b favoritesSection;
    private final f.e.a.r.b nearbySection;
    private final f.e.a.r.b<HeaderItem> nearbyHeaderSection;
    private final f.e.a.r.a departuresAdapter;
    /**
     * Final and only refilled in place by replaceNearbyPlaces, so the list returned by
     * getNearbyPlaces stays the same object across updates.
     */
    private final List<be.evletor.mivb.mobile.model.place.Place> nearbyPlaces;
    private List<FavoritePlace> favoritePlaces;
    /**
     * None of the repository and manager fields are assigned in this class; they must be set
     * before the methods that use them run, for example settingsManager before initialize and
     * favoritesManager before updateFavoritesSection.
     */
    protected StopRepository stopRepository;
    protected AppInformationRepository appInfoRepository;
    protected UserRepository favoritesManager;
    protected PreferencesRepository preferencesRepository;
    protected DisruptionRepository disruptionRepository;
    protected FavoritesRepository favoritePlacesRepository;
    protected PlaceRepository placeRepository;
    protected SignInViewModel.SettingsManager settingsManager;
    protected LineDetailRepository departuresRepository;
    private StopProperties stopProperties;
    private HeaderViewModel nearbyHeader;
    /**
     * Holds the last value given to setUserLocation; userLatitude and userLongitude mirror it and
     * fall back to 0 when it is null.
     */
    private Location userLocation;
    /**
     * The event fields keep the raw strings read by applyAppInformation; eventLat and eventLng are
     * parsed to numbers only when the event banner is clicked.
     */
    private String eventEndDate;
    private String eventName;
    private String eventLng;
    private String eventLat;
    private String eventStartDate;
    private SignInViewModel signInItem;
    /**
     * This first instance is replaced in setupSignInSection, which initialize runs before
     * setupSections registers the field at index 0.
     */
    private f.e.a.r.b<TopBannerItem> signInSection = new f.e.a.r.b<>();
    private double userLatitude = 0;
    private double userLongitude = 0;
    private final f.e.a.r.a sectionAdapter;

    /**
     * Method reference, so each click calls openEventItinerary with the event values stored at
     * that moment.
     */
    public View.OnClickListener eventClickListener = this::openEventItinerary;

    /**
     * Creates the sections and adapters but registers nothing in sectionAdapter; initialize does
     * that later.
     */
    public DashboardFragmentViewModel(Application application) {
        super(application);
        favoritesSection = new f.e.a.r.b<>();
        sectionAdapter = new f.e.a.r.a<>();
        nearbySection = new f.e.a.r.b<>();
        nearbyHeaderSection = new f.e.a.r.b<>();
        departuresAdapter = new f.e.a.r.a<>();
        nearbyPlaces = new ArrayList<>();

        sectionAdapter.F(true);
        departuresAdapter.F(true);
    }

    /**
     * Registration runs only while sectionAdapter.j() returns 0, so a repeated initialize does not
     * add the four sections again. Item clicks from every section are routed to
     * onSectionItemClick.
     */
    private void setupSections() {
        if(sectionAdapter.j() == 0) {
            sectionAdapter.J(0, signInSection);
            sectionAdapter.J(1, favoritesSection);
            sectionAdapter.J(2, nearbyHeaderSection);
            sectionAdapter.J(3, nearbySection);
            sectionAdapter.s0((t1, t2, superlight_adapter_item, t4) -> onSectionItemClick(t1, t2, superlight_adapter_item, t4));
        }
    }

    /**
     * Favorite place clicks go to placeSelectedEvent and nearby place clicks go to placeSelection,
     * so observers can tell the two origins apart. Any other item, such as sign-in or description
     * items, is ignored, and the handler returns false in every case.
     */
    private Object onSectionItemClick(Object t1, Object t2, Object superlight_adapter_item, Object t4) {
        // Click on a favorite place
        if (superlight_adapter_item instanceof FavoritePlaceItem) {
            placeSelectedEvent.p(((FavoritePlaceItem) superlight_adapter_item).getViewModel().getPlace());
        } else if (superlight_adapter_item instanceof NearbyPlaceItem) {
            placeSelection.p(((NearbyPlaceItem) superlight_adapter_item).getViewModel().getPlace());
        }

        return false;
    }

    /**
     * Adds nothing unless both lists are non-null. Real-time departures are preferred, and
     * theoretical ones are used only when the real-time list is empty: with 0 real-time and 4
     * theoretical entries, the 4 theoretical ones are shown. Each item's position is the indexOf
     * result in the chosen list, which is the first equal entry. Operators other than the three
     * codes produce no item.
     */
    private void addOtherOperatorItems(OtherOperatorDepartures otherOperatorDepartures) {
        if (otherOperatorDepartures.getRealTimes() != null && otherOperatorDepartures.getTheoreticalTimes() != null) {
            List<OtherOperatorStop> toBeShownDepartures;
            if (otherOperatorDepartures.getRealTimes().isEmpty()) {
                toBeShownDepartures = otherOperatorDepartures.getTheoreticalTimes();
            } else {
                toBeShownDepartures = otherOperatorDepartures.getRealTimes();
            }

            for (OtherOperatorStop stop : toBeShownDepartures) {
                // A stop without a line gets an empty Line carrying the stop's operator, so the
                // departure view models always receive a line object.
                if (stop.getLine() == null) {
                    Line line = new Line();
                    line.setOperator(stop.getOperator());
                    stop.setLine(line);
                }

                if (stop.getOperator().contentEquals("SNCB-NMBS")) {
                    departuresAdapter.u0(new SncbDepartureItem(new SncbDepartureViewModel(getAppContext(), stop), toBeShownDepartures.indexOf(stop)));
                } else if (stop.getOperator().contentEquals("DE-LIJN")) {
                    departuresAdapter.u0(new DeLijnDepartureItem(new DeLijnDepartureViewModel(getAppContext(), stop), toBeShownDepartures.indexOf(stop)));
                } else if (stop.getOperator().contentEquals("TEC")) {
                    departuresAdapter.u0(new TecDepartureItem(new TecDepartureViewModel(getAppContext(), stop), toBeShownDepartures.indexOf(stop)));
                }
            }
        }
    }

    /**
     * Replaces signInSection with a new one holding one top banner, then builds signInItem through
     * its factory from settingsManager and initializes it. updateFavoritesSection uses signInItem
     * when the user is logged out, and getSignInIntent reads its intent event, so both need this
     * to have run.
     */
    private void setupSignInSection() {
        signInSection = new f.e.a.r.b<>();
        signInSection.j(new TopBannerItem[]{new TopBannerItem(new TopBannerViewModel(getAppContext(), this))});
        signInItem = new SignInViewModel.Factory(settingsManager, getAppContext().getString(R.string.network_favorite_signin_or_signup_label)).create(SignInViewModel.class);
        signInItem.initialize();
    }

    private void postStopSelection(Stop stop, BaseStop baseStop) {
        stopSelectedEvent.p(stop);
    }

    /**
     * Wraps one stop in a StopListItem whose StopViewModel reports selection through
     * postStopSelection with the captured stop. The position argument is passed to the item
     * unchanged.
     */
    private void addStopItem(f.e.a.r.b section,
                             Stop stop, boolean isCurrentStopDepartures, int position) {
        StopViewModel stopVm =
                new StopViewModel(getAppContext(), stop, isCurrentStopDepartures, baseStop -> postStopSelection(stop, baseStop), this);
        section.j(new StopListItem(stopVm, position));
    }

    /**
     * Parses eventLat and eventLng with Double.parseDouble on every click and hands an itinerary
     * intent to the event location to openItineraryIntent.
     */
    private void openEventItinerary(View view) {
        be.evletor.mivb.mobile.model.place.Place place = new be.evletor.mivb.mobile.model.place.Place(eventName, new be.evletor.mivb.mobile.model.line.LatLng(Double.parseDouble(eventLat), Double.parseDouble(eventLng)));
        Intent intent = ItineraryResultsActivity.createFromAddressIntent(getAppContext(), place);
        openItineraryIntent.p(intent);
    }

    public MutableLiveData<be.evletor.mivb.mobile.model.place.Place> getPlaceSelectedEvent() {
        return placeSelectedEvent;
    }

    /**
     * searchEvent carries a tag telling the observer which search was requested: SEARCH_PLACE from
     * the favorites address entry, and ADD_STOP from onAddStopClick.
     */
    private void onSearchPlaceClick(View view) {
        searchEvent.p("SEARCH_PLACE");
    }

    private void onManageFavoritesClick(View view) {
        manageFavoritesEvent.p(null);
    }

    private void onAddStopClick(View view) {
        searchEvent.p("ADD_STOP");
    }

    public HashMap<String, Boolean> getFeatureFlags() {
        return preferencesRepository.getFeatureFlags();
    }

    /**
     * Clears the favorites section first; when getAppContext() is null the section stays empty and
     * p(1) is not called.
     */
    public void showAddressesOfflineError() {
        favoritesSection.m();
        if (getAppContext() != null) {
            favoritesSection.j(new MessageItem(new MessageViewModel(getAppContext(), getAppContext().getResources().getString(R.string.addresses_offline_error_message),
                    getAppContext() == null ? null : ContextCompat.getDrawable(getAppContext(), R.drawable.ico_offline), false)));
            sectionAdapter.p(1);
        }
    }

    @Override
    public void showMessage(String message) {
        snackbarMessage.p(message);
    }

    public LiveData<Resource<List<AppInformation>>> getAppInformation() {
        return appInfoRepository.getAppInformation();
    }

    /**
     * A null location resets both coordinates to 0, which getNearbyPlaceResults then sends to the
     * repository.
     */
    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
        if (userLocation != null) {
            userLatitude = userLocation.getLatitude();
            userLongitude = userLocation.getLongitude();
        } else {
            userLatitude = 0;
            userLongitude = 0;
        }
    }

    /**
     * Requires setStopProperties to have been called with a non-null value. DE-LIJN stops always
     * use the Dutch name and TEC stops the French one. Any other or missing operator follows the
     * language preference: the French name only for "FR", the Dutch name otherwise.
     */
    public String getStopDisplayName() {
        if (stopProperties.getOperator() != null) {
            if (stopProperties.getOperator().contentEquals("DE-LIJN")) {
                return stopProperties.getAlphaNl();
            } else if (stopProperties.getOperator().contentEquals("TEC")) {
                return stopProperties.getAlphaFr();
            }
        }

        return preferencesRepository.getLanguage().equals("FR") ? stopProperties.getAlphaFr() : stopProperties.getAlphaNl();
    }

    /**
     * Unlike showAddressesOfflineError, this reads getAppContext() without a null check and passes
     * no icon.
     */
    public void showNearbyOfflineError() {
        nearbySection.m();
        nearbySection.j(new MessageItem(new MessageViewModel(
                getAppContext(),
                getAppContext().getResources().getString(R.string.nearby_offline_error_message),
                null,
                false)
        ));

        sectionAdapter.p(3);
    }

    public f.e.a.r.b getNearbySection() {
        return nearbySection;
    }

    /**
     * Does nothing when the context or the error is null; otherwise it calls v0 on
     * departuresAdapter, then adds a single description item with the error text.
     */
    public void showErrorItem(String error) {
        if (getAppContext() != null && error != null) {
            departuresAdapter.v0();
            departuresAdapter.u0(new DescriptionItem(new DescriptionField(getAppContext(), error)));
        }
    }

    public HeaderViewModel getNearbyHeader() {
        return nearbyHeader;
    }

    public void setStopProperties(StopProperties stopProperties) {
        this.stopProperties = stopProperties;
    }

    /**
     * Returns 0 while nearbyHeaderSection.n() is empty; otherwise it combines
     * nearbyHeaderSection.o for the first header item with nearbySection.p.
     */
    public int getHeaderPosition() {
        if (nearbyHeaderSection != null && nearbyHeaderSection.n().size() > 0) {
            return nearbySection.p(nearbyHeaderSection.o((HeaderItem) nearbyHeaderSection.n().get(0)));
        } else {
            return 0;
        }

    }

    public void setRefreshHandler(Handler handler) {
        stopRepository.setRefreshHandler(handler);
    }

    public List<be.evletor.mivb.mobile.model.place.Place> getNearbyPlaces() {
        return nearbyPlaces;
    }

    /**
     * Sets panelVisibility, not headerVisibility.
     */
    public void setHeaderVisibility(int visibility) {
        panelVisibility.set(visibility);
    }

    /**
     * Installs a new refresh Handler on every call. Returns an empty MutableLiveData when
     * stopProperties, its line id, stop id or direction is missing. The query itself uses only the
     * stop area id and stop id, and a null stop area id is replaced by an empty string.
     */
    public LiveData<Resource<List<StopDeparture>>> getStopDepartures() {
        setRefreshHandler(new Handler());

        if (this.stopProperties == null || this.stopProperties.getLineId() == null || this.stopProperties.getStopId() == null || this.stopProperties.getDirection() == null) {
            return new MutableLiveData<>();
        } else {
            return stopRepository.getStopDepartures(this.stopProperties.getStopAreaId() == null ? "" : this.stopProperties.getStopAreaId(), this.stopProperties.getStopId());
        }
    }

    public void postMessage(String message) {
        messageEvent.p(message);
    }

    /**
     * Items are collected in a separate favoritesSection1 and handed over through
     * y(favoritesSection1.n()), then index 1 is refreshed. A logged-out user gets only the sign-in
     * item, which needs initialize. A logged-in user with null places gets an empty section, and
     * with an empty list only the trailing search entry. With 3 places, i runs 0 to 2 against last
     * index 2, so only the third is flagged last, and the section ends with 4 items.
     */
    public void updateFavoritesSection(List<FavoritePlace> places) {
        f.e.a.r.b favoritesSection1 = new f.e.a.r.b<>();
        favoritesSection.m();
        favoritePlaces = places;

        if (!favoritesManager.isLoggedIn()) {
            signInItem.refresh();
            favoritesSection1.j(new SignInItem(signInItem));
        } else {
            if (places != null) {
                for (int i = 0; i < places.size(); i++) {
                    FavoritePlaceViewModel placeVm =
                            new FavoritePlaceViewModel(getAppContext(), places.get(i), FilteredSearchViewModel.isLastItem(i, places.size() - 1), null);
                    favoritesSection1.j(new FavoritePlaceItem(placeVm));
                }
                favoritesSection1.j(new DescriptionItem(new DescriptionField(getAppContext(), null, getAppContext().getString(R.string.favorite_address_empty_button), this::onSearchPlaceClick)));
            }
        }
        favoritesSection.y(favoritesSection1.n());
        sectionAdapter.p(1);
    }

    public MutableLiveData<Void> getNearbyTabEvent() {
        return nearbyTabEvent;
    }

    /**
     * Ids outside the five event keys are ignored, and a key missing from a later call keeps its
     * earlier value, because the fields are only overwritten on a match.
     */
    public void applyAppInformation(List<AppInformation> appInformation) {
        if (appInformation != null) {
            for (AppInformation info : appInformation) {
                switch (info.getId()) {
                    case "Event_Name":
                        eventName = info.getDefaultValue();
                        break;
                    case "Event_StartDate":
                        eventStartDate = info.getDefaultValue();
                        break;
                    case "Event_EndDate":
                        eventEndDate = info.getDefaultValue();
                        break;
                    case "Event_Lat":
                        eventLat = info.getDefaultValue();
                        break;
                    case "Event_Lng":
                        eventLng = info.getDefaultValue();
                        break;
                }
            }
        }

        // The header is shown only when all five values are present and now lies strictly between
        // start and end. For example, with the start an hour ago and the end an hour ahead it
        // becomes VISIBLE, and exactly at the start time it does not. Nothing here resets it to
        // GONE.
        Date now = new Date();

        if (eventStartDate != null && eventEndDate != null && eventLng != null && eventLat != null && eventName != null) {
            // These locals shadow the string fields, which is why the parse calls read
            // this.eventStartDate and this.eventEndDate.
            Date eventStartDate = DateParser.parse(this.eventStartDate);
            Date eventEndDate = DateParser.parse(this.eventEndDate);

            if ((eventStartDate.getTime() < now.getTime()) && (now.getTime() < eventEndDate.getTime())) {
                headerVisibility.set(View.VISIBLE);
            }
        }
    }

    // Rebuild nearbySection from nearbyPlaces; when limited and there are more than 3 places, only the first 3 are shown
    public void updateNearbyPlaces(boolean animate) {
        // Requires setupNearbyHeader first, since nearbyHeader is used directly. With 5 places and
        // animate true, 3 items are shown with see-more visible; with animate false, all 5 are
        // shown. With 3 places, all 3 are shown and see-more is hidden either way.
        nearbySection.m();

        if (nearbyPlaces.size() > 3 && animate) {
            nearbyHeader.setSeeMoreVisible(true);
            for (int i = 0; i < 3; i++) {
                nearbySection.j(new NearbyPlaceItem(new NearbyPlaceViewModel(getAppContext(), nearbyPlaces.get(i))));
            }
        } else {
            nearbyHeader.setSeeMoreVisible(false);

            for (int i = 0; i < nearbyPlaces.size(); i++) {
                nearbySection.j(new NearbyPlaceItem(new NearbyPlaceViewModel(getAppContext(), nearbyPlaces.get(i))));
            }
        }
        sectionAdapter.p(3);
    }

    public MutableLiveData<Void> getFavoritesTabEvent() {
        return favoritesTabEvent;
    }

    /**
     * Replaces the nearby list with one description text and hides see-more, so no partial place
     * list remains.
     */
    public void showNearbyText(String text) {
        nearbySection.m();
        nearbyHeader.setSeeMoreVisible(false);
        nearbySection.j(new DescriptionItem(new DescriptionField(getAppContext(), text)));

        sectionAdapter.p(3);
    }

    public MutableLiveData<Void> getManageFavoritesEvent() {
        return manageFavoritesEvent;
    }

    /**
     * A null list leaves the section untouched. A non-empty list gives one stop item per stop plus
     * a trailing entry that opens favorites management. An empty list gives only an entry that
     * starts the ADD_STOP search.
     */
    public void updateFavoriteStops(List<Stop> stops, boolean isCurrentStopDepartures) {
        if (stops == null) {
            return;
        }

        // This local shadows the field; the items are built here and copied into
        // this.favoritesSection through y.
        f.e.a.r.b favoritesSection = new f.e.a.r.b<>();

        if (stops.size() > 0) {
            for (Stop stop : stops) {
                addStopItem(favoritesSection, stop, isCurrentStopDepartures, stops.indexOf(stop));
            }
            favoritesSection.j(new DescriptionItem(new DescriptionField(getAppContext(), null, getAppContext().getString(R.string.favouritemanagement_screentitle), this::onManageFavoritesClick)));
        } else {
            favoritesSection.j(new DescriptionItem(new DescriptionField(getAppContext(), null, getAppContext().getString(R.string.favorite_section_stop_add_stop), this::onAddStopClick)));
        }

        this.favoritesSection.y(favoritesSection.n());
        sectionAdapter.p(1);
    }

    public MutableLiveData<String> getSearchEvent() {
        return searchEvent;
    }

    /**
     * The offline notice does not stop processing, so when offline with cached departures, the
     * notice and the stop items appear together.
     */
    public void updateDepartures(List<StopDeparture> stopDepartures, boolean highlightNext) {
        departuresAdapter.v0();

        if (!NetworkUtils.isConnected(getAppContext())) {
            departuresAdapter.u0(new DescriptionItem(new DescriptionField(getAppContext(), getAppContext().getString(R.string.general_error_internet))));
        }

        if (stopDepartures != null && !stopDepartures.isEmpty()) {
            for (StopDeparture stopDeparture : stopDepartures) {
                // highlightNext is passed as isCurrentStopDepartures, and the items go into the
                // section returned by departuresAdapter.y0().
                addStopItem(departuresAdapter.y0(), new Stop(stopDeparture), highlightNext, stopDepartures.indexOf(stopDeparture));
            }
        } else {
            departuresAdapter.u0(new DescriptionItem(new DescriptionField(getAppContext(), getAppContext().getString(R.string.line_detail_no_realtime))));
        }

        departuresAdapter.f0();
    }

    public MutableLiveData<Void> getRefreshEvent() {
        return refreshEvent;
    }

    /**
     * The no-departures message appears only when both lists are non-null and empty. If either
     * list is null, the header is added but addOtherOperatorItems adds nothing, so only the header
     * shows.
     */
    public void updateOtherOperatorDepartures(OtherOperatorDepartures otherOperatorDepartures) {
        departuresAdapter.v0();

        if (otherOperatorDepartures.getTheoreticalTimes() != null && otherOperatorDepartures.getRealTimes() != null && otherOperatorDepartures.getTheoreticalTimes().isEmpty() && otherOperatorDepartures.getRealTimes().isEmpty()) {
            showErrorItem(getAppContext().getString(R.string.line_detail_no_realtime));
        } else {
            departuresAdapter.u0(new HeaderItem(new HeaderViewModel(getAppContext(), getAppContext().getString(R.string.multimodal_next_departures))));
            addOtherOperatorItems(otherOperatorDepartures);
        }

        departuresAdapter.o();
    }

    public MutableLiveData<Stop> getStopSelectedEvent() {
        return stopSelectedEvent;
    }

    public MutableLiveData<be.evletor.mivb.mobile.model.place.Place> getPlaceSelection() {
        return placeSelection;
    }

    public String getOperator() {
        if (stopProperties != null) {
            return stopProperties.getOperator();
        }

        return null;
    }

    /**
     * Returns an empty MutableLiveData without stopProperties. SNCB-NMBS and DE-LIJN request
     * rowCount 3 with sortDirection 0, TEC requests sortDirection 3 with rowCount 0, and other
     * operators send 0 for both. A new refresh Handler is installed on departuresRepository first.
     */
    public LiveData<Resource<OtherOperatorDepartures>> getOtherOperatorDepartures() {
        if (stopProperties != null) {
            if (stopProperties instanceof StopProperties) {
                departuresRepository.setRefreshHandler(new Handler());

                String platform = stopProperties.getStopId();
                String operator = stopProperties.getOperator();
                int rowCount = 0;
                int sortDirection = 0;

                if (operator.contentEquals("SNCB-NMBS") || operator.contentEquals("DE-LIJN")) {
                    rowCount = 3;
                } else if (operator.contentEquals("TEC")) {
                    sortDirection = 3;
                }

                return departuresRepository.getOtherOperatorDepartures(platform, operator, rowCount, sortDirection);
            }
        }

        return new MutableLiveData<>();
    }

    public LiveData<Resource<List<Stop>>> getStopsLiveData() {
        return stopRepository.getStops();
    }

    public ObservableInt getPanelVisibility() {
        return panelVisibility;
    }

    public MutableLiveData<String> getSnackbarMessage() {
        return snackbarMessage;
    }

    public MutableLiveData<String> getMessageEvent() {
        return messageEvent;
    }

    public MutableLiveData<Intent> getOpenItineraryIntent() {
        return openItineraryIntent;
    }

    public MutableLiveData<Intent> getOpenMapFilterIntent() {
        return openMapFilterIntent;
    }

    public f.e.a.r.b getFavoritesSection() {
        return favoritesSection;
    }

    public String getTransportModes() {
        if (stopProperties != null) {
            return stopProperties.getTransportModes();
        }

        return null;
    }

    public UserRepository getFavoritesManager() {
        return favoritesManager;
    }

    /**
     * Tab 0 is favorites and restarts refreshing with a new Handler; any other tab passes null to
     * stopRepository through setRefreshHandler.
     */
    @Override
    public void onTabSelected(int position) {
        if (position == 0) {
            favoritesTabEvent.p(null);
            setRefreshHandler(new Handler());
        } else {
            nearbyTabEvent.p(null);
            setRefreshHandler(null);
        }
    }

    /**
     * Order matters: setupSignInSection replaces signInSection, and setupSections must register
     * that new instance at index 0 rather than the initial one.
     */
    public void initialize() {
        setupSignInSection();
        setupSections();
    }

    @Override
    public boolean isExpanded() {
        return expandedState.w();
    }

    /**
     * Each call replaces nearbyHeader with a new view model, so see-more settings from earlier
     * updates are not carried over.
     */
    public void setupNearbyHeader() {
        nearbyHeaderSection.m();
        nearbyHeader = new HeaderViewModel(getAppContext(),
                getAppContext().getString(R.string.nearby_stop_areas_header),
                getAppContext().getString(R.string.general_see_more_button));
        nearbyHeaderSection.j(new HeaderItem(nearbyHeader));
    }

    /**
     * A null place is ignored; otherwise it is wrapped in a one-item list because savePlaces takes
     * a list.
     */
    public void addPlace(be.evletor.mivb.mobile.model.place.Place place) {
        if (place != null) {
            List<be.evletor.mivb.mobile.model.place.Place> place_list = new ArrayList<>();
            place_list.add(place);

            placeRepository.savePlaces(place_list);
        }
    }

    public void showSearchError(String error) {
        departuresAdapter.v0();
        departuresAdapter.u0(new MessageItem(new MessageViewModel(getAppContext(), error, false)));
    }

    /**
     * Replaces the favorites content with a single LoadingItem and refreshes index 1.
     */
    public void setFavoritesWrapContent() {
        favoritesSection.m();
        favoritesSection.j(new LoadingItem("WRAP_CONTENT"));
        sectionAdapter.p(1);
    }

    /**
     * Same pattern for nearby places, refreshing index 3.
     */
    public void setNearbyWrapContent() {
        nearbySection.m();
        nearbySection.j(new LoadingItem("WRAP_CONTENT"));
        sectionAdapter.p(3);
    }

    public void showOfflineFullscreen() {
        departuresAdapter.v0();
        departuresAdapter.u0(new LoadingItem("FULLSCREEN_TOP"));
    }

    /**
     * Reads signInItem, so initialize must have run first.
     */
    public MutableLiveData<Intent> getSignInIntent() {
        return signInItem.getIntentEvent();
    }

    /**
     * Uses the coordinates stored by setUserLocation, which are 0, 0 when no location was given.
     */
    public LiveData<Resource<List<be.evletor.mivb.mobile.model.place.Place>>> getNearbyPlaceResults() {
        return stopRepository.getNearbyPlaces(userLatitude, userLongitude);
    }

    public List<FavoritePlace> getFavoritePlaces() {
        return favoritePlaces;
    }

    public LiveData<Resource<List<FavoritePlace>>> getFavoritePlacesLiveData() {
        return favoritePlacesRepository.getFavoritePlaces();
    }

    @Override
    public void onDataUpdated() {
        dataUpdatedEvent.p(null);
    }

    public MutableLiveData<Void> getDataUpdatedEvent() {
        return dataUpdatedEvent;
    }

    public f.e.a.r.a getSectionAdapter() {
        return sectionAdapter;
    }

    public f.e.a.r.a getDeparturesAdapter() {
        return departuresAdapter;
    }

    /**
     * Makes the panel visible, resets the background color, sets expandedState to false through v,
     * and hides the content, all in that order.
     */
    public void onRetryClick(View view) {
        this.setHeaderVisibility(View.VISIBLE);
        this.setBackgroundColor(ContextCompat.getColor(getAppContext(), R.color.dusk_blue));
        expandedState.v(false);
        setContentVisibility(View.GONE);
    }

    /**
     * Returns an empty string without a user location. Otherwise distanceTo gives the distance in
     * metres to the stop's coordinates, and DistanceFormatter turns it into text.
     */
    public String getDistanceText() {
        String distanceText = "";
        Location stopLocation = new Location("");

        if (stopProperties != null) {
            stopLocation.setLatitude(stopProperties.getLatLng().getLatitude());
            stopLocation.setLongitude(stopProperties.getLatLng().getLongitude());
        }

        if (userLocation != null) {
            distanceText = DistanceFormatter.format(getAppContext(), userLocation.distanceTo(stopLocation));
        }

        return distanceText;
    }

    public void onMapFilterClick(View view) {
        Intent intent = MapFilterActivity.createIntent(getAppContext());
        openMapFilterIntent.p(intent);
    }

    public ObservableInt getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Nothing happens without stopProperties. SNCB-NMBS, DE-LIJN and TEC open the other-operator
     * departures screen. The name passed is the preferred-language name for SNCB-NMBS, the Dutch
     * name for DE-LIJN and the French name for TEC. Every other operator opens the stop detail
     * screen, built from the first departure item. All of these intents go through
     * openItineraryIntent.
     */
    public void onDeparturesClick(View view) {
        if (stopProperties != null) {
            if (stopProperties.getOperator() != null && stopProperties.getOperator().contentEquals("SNCB-NMBS")) {
                Intent intent = OtherOperatorsDeparturesActivity.createIntent(getAppContext(), getOperator(), stopProperties.getStopId(),
                        preferencesRepository.getLanguage().equals("FR") ? stopProperties.getAlphaFr() : stopProperties.getAlphaNl());
                openItineraryIntent.p(intent);
            } else if (stopProperties.getOperator() != null && stopProperties.getOperator().contentEquals("DE-LIJN")) {
                Intent intent = OtherOperatorsDeparturesActivity.createIntent(getAppContext(), getOperator(), stopProperties.getStopId(),
                        stopProperties.getAlphaNl());
                openItineraryIntent.p(intent);
            } else if (stopProperties.getOperator() != null && stopProperties.getOperator().contentEquals("TEC")) {
                Intent intent = OtherOperatorsDeparturesActivity.createIntent(getAppContext(), getOperator(), stopProperties.getStopId(),
                        stopProperties.getAlphaFr());
                openItineraryIntent.p(intent);
            } else {
                Intent intent;
                Stop stop = null;
                StopListItem adapterItem = null;
                // The loop ends at the first StopListItem, so the earliest listed departure is the
                // one opened.
                for (int i = 0; i < departuresAdapter.j() && adapterItem == null; i++) {
                    if (departuresAdapter.P(i) instanceof StopListItem) {
                        adapterItem = (StopListItem) departuresAdapter.P(i);
                    }
                }

                if (adapterItem != null) {
                    stop = adapterItem.getViewModel().getStop();
                }
                // When no StopListItem exists, stop stays null and no intent is sent.
                if (stop != null) {
                    // The matching line from stopProperties supplies its stopId, so the detail
                    // screen uses the stop id tied to that line; with no match the stop keeps its
                    // own id.
                    if (stopProperties.getLines() != null) {
                        for (LineFromFeature line : stopProperties.getLines()) {
                            if (stop.getLine() != null && line.id.equals(stop.getLine().getId())) {
                                stop.setId(line.stopId);
                                break;
                            }
                        }
                    }

                    // Set the line's direction from the stop's terminal
                    if (stop.getLine() != null) {
                        stop.getLine().setDirection(new Direction(stop.getDirection(),
                                ("TERMINAL_A".equals(stop.getDirection()) ? stop.getLine().getTerminalA() : stop.getLine().getTerminalB()).getName()));
                    }
                    intent = StopDetailActivity.Companion.createIntent(getAppContext(), stop);
                    openItineraryIntent.p(intent);
                }
            }
        }
    }

    public ObservableInt getHeaderVisibility() {
        return headerVisibility;
    }

    public void onRefreshClick(View view) {
        refreshEvent.p(null);
    }

    public LiveData<List<Stop>> getNearbyStopsLiveData() {
        return stopRepository.getNearbyStops();
    }

    /**
     * Only refills the list; the visible section changes after updateNearbyPlaces runs.
     */
    public void replaceNearbyPlaces(List<be.evletor.mivb.mobile.model.place.Place> nearbyPlaces) {
        this.nearbyPlaces.clear();
        this.nearbyPlaces.addAll(nearbyPlaces);
    }

    /**
     * Comparing from the constant side means a null operator gives GONE.
     */
    public int getStibLogoVisibility() {
        if (OperatorDefinition.STIB_MIVB.code.equals(getOperator())) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    public void setFavoritePlaces(List<FavoritePlace> favoritePlaces) {
        this.favoritePlaces = favoritePlaces;
    }

    /**
     * Returns a new empty list when stopProperties or its lines are missing, so callers can
     * iterate without null checks.
     */
    public List<LineFromFeature> getLines() {
        if (stopProperties != null && stopProperties.getLines() != null) {
            return stopProperties.getLines();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Resets departuresAdapter with v0 and leaves only the offline message with its icon.
     */
    public void showOfflineNoConnection() {
        departuresAdapter.v0();
        departuresAdapter.u0(new MessageItem(new MessageViewModel(
                getAppContext(),
                getAppContext().getResources().getString(R.string.offline_no_connection),
                ContextCompat.getDrawable(getAppContext(), R.drawable.ico_offline),
                false
        )));
    }

    public LiveData<Resource<List<Disruption>>> getDisruptions() {
        return disruptionRepository.getDisruptions();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor.set(backgroundColor);
    }

    public HeaderPanelView.Listener getHeaderPanelListener() {
        return this;
    }
}
