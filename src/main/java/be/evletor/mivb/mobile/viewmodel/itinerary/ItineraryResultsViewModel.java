package be.evletor.mivb.mobile.viewmodel.itinerary;

import android.app.Application;
import android.location.Location;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.itinerary.Itineraries;
import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.itinerary.SaveItinerarySearch;
import be.evletor.mivb.mobile.model.itinerary.TimeType;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.place.PlaceTypeDefinition;
import be.evletor.mivb.mobile.model.search.RecentSearches;
import be.evletor.mivb.mobile.model.search.Search;
import be.evletor.mivb.mobile.model.setting.Preference;
import be.evletor.mivb.mobile.repository.itinerary.ItineraryRepository;
import be.evletor.mivb.mobile.repository.preference.PreferencesRepository;
import be.evletor.mivb.mobile.repository.place.PlaceRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.utils.DateParser;
import be.evletor.mivb.mobile.utils.ItinerarySorter;
import be.evletor.mivb.mobile.utils.RequireUtils;
import be.evletor.mivb.mobile.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Handles button appearance depending on the state of the search form.
 * Contains logic to swap search values.
 */
public class ItineraryResultsViewModel extends SavedItineraryViewModel {
    protected PlaceRepository placeRepository;
    protected ItineraryRepository itineraryRepository;
    protected PreferencesRepository preferences;
    private int mode;
    private final s<Place> placeEvent = new SingleLiveEvent<>();
    private String originName = "";
    private String destinationName = "";
    /**
     * True after an odd number of swap() calls. It reverses which place the mode routing and the
     * text getters use.
     */
    private boolean swapped = false;
    /**
     * Bias point for place searches and recent-search lookups. It stays 0,0 until setCoordinates
     * receives a location.
     */
    private double longitude = 0;
    private double latitude = 0;

    /**
     * Creates a view model for form, destination and date
     * @param application Application reference
     */
    public ItineraryResultsViewModel(Application application) {
        super(application);

        origin = new Place();
        destination = new Place();
    }

    /**
     * The mode keys and the transporter keys never overlap, so merging the two maps loses no
     * entry.
     */
    private HashMap<String, Boolean> allFilters() {
        HashMap<String, Boolean> filters = new HashMap<>();
        filters.putAll(modeFilters());
        filters.putAll(transporterFilters());

        return filters;
    }

    public LiveData<Resource<Search>> searchPlaces(String place) {
        return itineraryRepository.searchPlaces(place, latitude, longitude);
    }

    /**
     * Mode 0 writes the origin and mode 1 the destination, each reversed while swapped. Any other
     * mode changes nothing and notifies nothing. A null location leaves the place as it was, but
     * the notification still fires. The notified id follows the mode, not which place changed.
     */
    public void applyLocation(Location location) {
        if (mode == 0) {
            if (swapped) {
                setCurrentLocationAsDestination(location);
            } else {
                setCurrentLocationAsOrigin(location);
            }

            registry.notifyChange(this, 77);
        } else if (mode == 1) {
            if (swapped) {
                setCurrentLocationAsOrigin(location);
            } else {
                setCurrentLocationAsDestination(location);
            }

            registry.notifyChange(this, 22);
        }
    }

    /**
     * A null location is ignored. The place name and destinationName both get the localized label,
     * so isSearchReady sees them as matching.
     */
    public void setCurrentLocationAsDestination(Location location) {
        if (location != null) {
            destination = new Place();
            destination.setType("CURRENT_LOCATION");
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            destination.setName(getCurrentLocationLabel());
            destination.setLatLng(latLng);
            destinationName = getCurrentLocationLabel();
        }
    }

    /**
     * destination must be non-null because its name is read at once. That name becomes the
     * matching field text.
     */
    public void setDestination(Place destination) {
        this.destination = destination;
        this.destinationName = destination.getName();
    }

    /**
     * sortedItineraries and saveItinerary dereference this, so it has to be set before either is
     * called.
     */
    public void setItineraries(Itineraries itineraries) {
        RequireUtils.require(itineraries);
        this.itineraries = itineraries;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Any time type string other than exactly "SPECIFIED_DEPARTURE_TIME" becomes arrival time.
     * Both ids are notified because both places are replaced.
     */
    public void restoreSearch(SaveItinerarySearch saveItinerarySearch) {
        this.date = DateParser.parseDate(saveItinerarySearch.getDepartureTime());
        if (saveItinerarySearch.getTimeType().equals("SPECIFIED_DEPARTURE_TIME")) {
            this.timeType = TimeType.SPECIFIED_DEPARTURE_TIME;
        } else {
            this.timeType = TimeType.SPECIFIED_ARRIVAL_TIME;
        }
        setOrigin(saveItinerarySearch.getOrigin().toPlace());
        setDestination(saveItinerarySearch.getDestination().toPlace());

        registry.notifyChange(this, 77);
        registry.notifyChange(this, 22);
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public void setOriginName(String originName) {
        this.originName = originName;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * A null location resets the bias to 0,0 rather than keeping the last position.
     */
    public void setCoordinates(Location location) {
        if (location != null) {
            this.longitude = location.getLongitude();
            this.latitude = location.getLatitude();
        } else {
            this.longitude = 0.0;
            this.latitude = 0.0;
        }
    }

    public void setCurrentLocationAsOrigin(Location location) {
        if (location != null) {
            origin = new Place();
            origin.setType("CURRENT_LOCATION");
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            origin.setName(getCurrentLocationLabel());
            origin.setLatLng(latLng);
            originName = getCurrentLocationLabel();
        }
    }

    public void setOrigin(Place origin) {
        this.origin = origin;
        originName = origin.getName();
    }

    /**
     * Sets the appropriate place
     */
    public void setPlaceForMode(Place place) {
        // This uses the same routing as applyLocation: mode 0 targets the origin and mode 1 the
        // destination, each reversed while swapped. Other modes are ignored. place must be
        // non-null because its name is read.
        if (mode == 0) {
            if (swapped) {
                destination = place;
                destinationName = destination.getName();
            } else {
                origin = place;
                originName = origin.getName();
            }
            registry.notifyChange(this, 77);
        } else if (mode == 1) {
            if (swapped) {
                origin = place;
                originName = origin.getName();
            } else {
                destination = place;
                destinationName = destination.getName();
            }
            registry.notifyChange(this, 22);
        }
    }

    /**
     * Swaps origin and destination
     */
    public void swap() {
        // Places and names move together, so each name still equals its own place's name, which
        // isSearchReady checks. Flipping swapped keeps the mode routing and the text getters
        // following the exchanged places.
        Place oldPlace = origin;
        String originNameTmp = originName;
        origin = destination;
        originName = destinationName;
        destination = oldPlace;
        destinationName = originNameTmp;
        swapped = !swapped;
    }

    /**
     * Get filter options
     */
    @Override
    public HashMap<String, Boolean> transporterFilters() {
        // Each key is the preference read here and also the key sent by savePreferences and
        // searchItineraries. Renaming a key changes all three.
        HashMap<String, Boolean> filters = new HashMap<>();
        filters.put("CXM_Transporter_SNCB", preferences.getBooleanPreference("CXM_Transporter_SNCB"));
        filters.put("CXM_Transporter_TEC", preferences.getBooleanPreference("CXM_Transporter_TEC"));
        filters.put("CXM_transporter_De_Lijn", preferences.getBooleanPreference("CXM_transporter_De_Lijn"));
        return filters;
    }

    /**
     * Get filter options
     */
    @Override
    public HashMap<String, Boolean> modeFilters() {
        // These keys are shared with savePreferences and searchItineraries in the same way as the
        // transporter keys.
        HashMap<String, Boolean> filters = new HashMap<>();
        filters.put("CXM_STIB_Mode_BUS", preferences.getBooleanPreference("CXM_STIB_Mode_BUS"));
        filters.put("CXM_STIB_Mode_Tram", preferences.getBooleanPreference("CXM_STIB_Mode_Tram"));
        filters.put("CXM_SNCB_Mode_Train", preferences.getBooleanPreference("CXM_SNCB_Mode_Train"));
        filters.put("CXM_STIB_Mode_Metro", preferences.getBooleanPreference("CXM_STIB_Mode_Metro"));
        return filters;
    }

    @Override
    public void updateVisibility() {
        super.updateVisibility();
    }

    /**
     * Checks if a saved itinerary json exists
     *
     * @return true if saved itinerary isn't null
     */
    @Override
    public boolean hasSavedItinerary() {
        // Any stored json counts, even for an itinerary that has ended. clearEndedSavedItinerary
        // is what removes ended ones.
        return itineraryRepository.getSavedItinerary() != null;
    }

    /**
     * Adds a Place to the recent places
     *
     * @param place place to add
     */
    public void addRecentPlace(Place place) {
        // A null place is ignored. A non-null place is sent as a one-element list.
        List<Place> recentPlaces = new ArrayList<>();
        if (place != null) {
            recentPlaces.add(place);
            placeRepository.addRecentPlaces(recentPlaces);
        } else {
            new s<>();
        }
    }

    /**
     * Checks if filter options are changed
     *
     * @return true if one or multiple options are unselected or the sorting isn't "Fastest"
     */
    public boolean hasFilterChanges() {
        // Example: with all filters on and the sort set to "Fastest" this returns false, but
        // turning off TEC alone returns true. The "Fastest" comparison is exact and
        // case-sensitive.
        for (boolean isChecked : transporterFilters().values()) {
            if (!isChecked) {
                return true;
            }
        }

        for (boolean isChecked : modeFilters().values()) {
            if (!isChecked) {
                return true;
            }
        }

        return !"Fastest".equals(getSortOrder());
    }

    /**
     * Reset destination to a blank place and update visibility
     */
    public void clearDestination() {
        // The fresh Place has an empty name, so isSearchReady stays false until a destination is
        // chosen again.
        destination = new Place();
        destinationName = "";
        registry.notifyChange(this, 22);
    }

    /**
     * Reset origin to a blank place and update visibility
     */
    public void clearOrigin() {
        origin = new Place();
        originName = "";
        registry.notifyChange(this, 77);
    }

    /**
     * Load itineraries between two places
     */
    public LiveData<Resource<Itineraries>> searchItineraries() {
        // Only the Place objects are sent. Text typed into a field but not resolved to a place
        // plays no part.
        return itineraryRepository.loadItineraries(origin, destination, date, timeType, allFilters());
    }

    /**
     * Loads saved itinerary by reference
     * @param reference String
     * @return Resource<SaveItinerarySearch>
     */
    public LiveData<Resource<SaveItinerarySearch>> loadSavedItinerary(String reference) {
        return itineraryRepository.loadSavedItinerarySearch(reference);
    }

    /**
     * Gets place observer
     */
    public s<Place> getPlaceEvent() {
        return placeEvent;
    }

    /**
     * Gets origin text to display in edittext box.
     * Accounts for special types like 'CURRENT_LOCATION'
     *
     * @return place name to display in origin edittext
     */
    public String getOriginText() {
        // When not swapped this reads the origin, and when swapped it reads the destination.
        // getDestinationText does the reverse.
        if (!swapped) {
            // An empty name returns "" before the type checks, so a nameless place of any type
            // shows blank.
            if (origin.getName().isEmpty()) {
                return "";
            }

            // Event and contact places display their reference instead of their name.
            if (PlaceTypeDefinition.EVENT.modeId.equals(origin.getType())
                    || PlaceTypeDefinition.CONTACT.modeId.equals(origin.getType())) {
                return origin.getReference();
            }

            // Current-location places always show the localized label, whatever name was stored.
            if (!origin.getType().isEmpty() && origin.getType().contentEquals("CURRENT_LOCATION")) {
                return getCurrentLocationLabel();
            }

            return origin.getName();
        } else {
            if (destination.getName().isEmpty()) {
                return "";
            }

            if (PlaceTypeDefinition.EVENT.modeId.equals(destination.getType())
                    || PlaceTypeDefinition.CONTACT.modeId.equals(destination.getType())) {
                return destination.getReference();
            }

            if (!destination.getType().isEmpty() && destination.getType().contentEquals("CURRENT_LOCATION")) {
                return getCurrentLocationLabel();
            }

            return destination.getName();
        }

    }

    /**
     * Gets the current search mode
     *
     * @return an integer representing which mode is currently enabled: 0 or 1
     */
    public int getMode() {
        return mode;
    }

    /**
     * Returns the current location label in a field
     */
    public String getCurrentLocationLabel() {
        return getApplication().getString(R.string.form_current_location);
    }

    /**
     * Gets destination text to display in edittext box
     * Accounts for special types like 'CURRENT_LOCATION'
     *
     * @return place name to display in edittext
     */
    public String getDestinationText() {
        if (!swapped) {
            if (destination.getName().isEmpty()) {
                return "";
            }

            if (PlaceTypeDefinition.EVENT.modeId.equals(destination.getType())
                    || PlaceTypeDefinition.CONTACT.modeId.equals(destination.getType())) {
                return destination.getReference();
            }

            if (destination.getType().contentEquals("CURRENT_LOCATION")) {
                return getCurrentLocationLabel();
            }

            return destination.getName();
        } else {
            if (origin.getName().isEmpty()) {
                return "";
            }

            if (PlaceTypeDefinition.EVENT.modeId.equals(origin.getType())
                    || PlaceTypeDefinition.CONTACT.modeId.equals(origin.getType())) {
                return origin.getReference();
            }

            if (origin.getType().contentEquals("CURRENT_LOCATION")) {
                return getCurrentLocationLabel();
            }

            return origin.getName();
        }
    }

    /**
     * Load a place by reference
     *
     * @param place Place
     * @return LiveData<Resource<Place>
     */
    public LiveData<Resource<Place>> loadPlace(Place place) {
        // place must be non-null, and only its reference is sent.
        return itineraryRepository.loadPlace(place.getReference());
    }

    public List<Itinerary> sortedItineraries() {
        String order = getSortOrder();
        // Labels match exactly and are case-sensitive. Any other stored value falls back to the
        // fastest order. itineraries must already be set.
        switch (order) {
            case "Less transport":
                return ItinerarySorter.sort(itineraries.getItineraries(), itineraries.getLeastTransports());
            case "Less Walking":
                return ItinerarySorter.sort(itineraries.getItineraries(), itineraries.getLeastWalking());
            case "Fastest":
            default:
                return ItinerarySorter.sort(itineraries.getItineraries(), itineraries.getFastest());
        }
    }

    /**
     * Returns the default sorting option for itineraries from settings
     */
    public String getSortOrder() {
        return preferences.getSortOrder();
    }

    /**
     * Loads recent searches
     *
     * @return LiveData<Resource<RecentSearches>>
     */
    public LiveData<Resource<RecentSearches>> loadRecentSearches() {
        return itineraryRepository.loadRecentSearches(latitude, longitude);
    }

    /**
     * Checks if the search is ready, meaning we can display the 'Search' button.
     * Both origin and destination are filled in, and they're different from each other.
     *
     * @return true if search is possible
     */
    public boolean isSearchReady() {
        // Each place name must still equal its field text, so text typed but not yet picked blocks
        // the search. Example: the origin place is "Bourse" and the user types "Bour", so
        // originName becomes "Bour" and this returns false until a place is set. Identical origin
        // and destination names also return false.
        return origin != null
                && destination != null
                && !origin.getName().isEmpty()
                && !destination.getName().isEmpty()
                && origin.getName().contentEquals(originName)
                && destination.getName().contentEquals(destinationName)
                && !originName.contentEquals(destinationName);
    }

    /**
     * Checks if origin and destination are swapped
     *
     * @return true if swapped is enabled
     */
    public boolean isSwapped() {
        return swapped;
    }

    /**
     * Checks what to do when the destination text field changes
     *
     * @return true if we need to update the value
     */
    public boolean onDestinationTextChanged(String destination) {
        // Empty text clears the destination, except for event and contact places, whose text is
        // their reference. Otherwise the text is stored only when it differs from the current name
        // and has at least 2 characters. Example: "a" returns false and is not stored, while "ab"
        // is stored and returns true. Re-entering the current name returns false.
        if (TextUtils.isEmpty(destination)
                && !PlaceTypeDefinition.EVENT.modeId.equals(this.destination.getType())
                && !PlaceTypeDefinition.CONTACT.modeId.equals(this.destination.getType())
        ) {
            // Set destination to empty value only if it's not an event
            clearDestination();
        } else if (!destination.contentEquals(destinationName) && destination.length() >= 2) {
            // Refresh after minimum length of 2 characters
            // Only triggers when text is updated
            this.destinationName = destination;
            return true;
        }
        return false;
    }

    /**
     * Checks what to do when the origin text field changes
     *
     * @return true if we need to update the value
     */
    public boolean onOriginTextChanged(String origin) {
        // These are the same rules as onDestinationTextChanged, applied to the origin.
        if (TextUtils.isEmpty(origin)
                && !PlaceTypeDefinition.EVENT.modeId.equals(this.origin.getType())
                && !PlaceTypeDefinition.CONTACT.modeId.equals(this.origin.getType())
        ) {
            // Set origin to empty value only if it's not an event
            clearOrigin();
        } else if (!origin.contentEquals(originName) && origin.length() >= 2) {
            // Refresh after minimum length of 2 characters
            // Only triggers when text is updated
            this.originName = origin;
            return true;
        }
        return false;
    }

    /**
     * Save user preferences for mode and transporter filters
     */
    public void savePreferences() {
        // Offline, nothing is sent and nothing is retried. The call just returns.
        if (!NetworkUtils.isConnected(getApplication())) {
            return;
        }

        List<Preference> preferenceList = new ArrayList<>();

        // Each modeFilters() call re-reads every preference, and null values are skipped. The list
        // order follows HashMap iteration, so it is not fixed.
        for (String key : modeFilters().keySet()) {
            if (modeFilters().get(key) != null) {
                Preference preference = new Preference(key, String.valueOf(modeFilters().get(key)), 0);
                preferenceList.add(preference);
            }
        }

        for (String key : transporterFilters().keySet()) {
            if (transporterFilters().get(key) != null) {
                Preference preference = new Preference(key, String.valueOf(transporterFilters().get(key)), 0);
                preferenceList.add(preference);
            }
        }

        // Both outcomes are ignored, and callers get no result back.
        preferences.savePreferences(preferenceList, new PreferencesRepository.PreferenceCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        }, true);
    }
}
