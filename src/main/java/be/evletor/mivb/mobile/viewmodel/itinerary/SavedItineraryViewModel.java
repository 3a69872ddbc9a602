package be.evletor.mivb.mobile.viewmodel.itinerary;

import android.app.Application;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableInt;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.model.itinerary.Itineraries;
import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.itinerary.SavedItinerary;
import be.evletor.mivb.mobile.model.itinerary.TimeType;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.repository.itinerary.ItineraryRepository;
import be.evletor.mivb.mobile.repository.preference.PreferencesRepository;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.utils.parcel.ParcelableList;

import java.util.Date;
import java.util.HashMap;

public class SavedItineraryViewModel extends AndroidViewModel implements Observable {
    protected PreferencesRepository preferences;
    protected ItineraryRepository itineraryRepository;
    /**
     * The banner starts hidden until updateVisibility finds a saved itinerary.
     */
    protected ObservableInt visibility = new ObservableInt(View.GONE);
    protected String departureTowards = "";
    /**
     * This defaults to construction time. If it is null, saveItinerary does nothing.
     */
    protected Date date = new Date();
    protected Itineraries itineraries;
    protected Place destination;
    protected SingleLiveEvent<SavedItinerary> savedItineraryEvent = new SingleLiveEvent<>();
    /**
     * Backs the Observable methods below. notifyChange on it reaches every added callback.
     */
    protected final PropertyChangeRegistry registry = new PropertyChangeRegistry();
    protected TimeType timeType = TimeType.SPECIFIED_DEPARTURE_TIME;
    protected Place origin;
    /**
     * Creates a view model to show {@link SavedItinerary} visibility and retrieve it
     *  @param application Application reference
     */
    public SavedItineraryViewModel(Application application) {
        super(application);

        origin = new Place();
        destination = new Place();
    }

    public Place getDestination() {
        return destination;
    }

    public Itineraries getItineraries() {
        return itineraries;
    }

    /**
     * Gets the date of the itinerary search
     *
     * @return Date
     */
    public Date getDate() {
        return date;
    }

    public TimeType getTimeType() {
        return timeType;
    }

    /**
     * Gets {@link ItineraryDisruption} messages
     *
     * @return list of messages
     */
    public ParcelableList<ItineraryDisruption> getMessages() {
        // itineraries must have been set, otherwise this dereferences null.
        return itineraries.getMessages();
    }

    /**
     * Get SavedItinerary observer
     *
     * @return SingleLiveEvent<SavedItinerary>
     */
    public SingleLiveEvent<SavedItinerary> getSavedItineraryEvent() {
        return savedItineraryEvent;
    }

    /**
     * Get filter options
     */
    public HashMap<String, Boolean> transporterFilters() {
        HashMap<String, Boolean> filters = new HashMap<>();
        filters.put("CXM_Transporter_SNCB", preferences.getBooleanPreference("CXM_Transporter_SNCB"));
        filters.put("CXM_Transporter_TEC", preferences.getBooleanPreference("CXM_Transporter_TEC"));
        filters.put("CXM_transporter_De_Lijn", preferences.getBooleanPreference("CXM_transporter_De_Lijn"));
        return filters;
    }

    /**
     * Gets the selected origin
     *
     * @return origin Place
     */
    public Place getOrigin() {
        return origin;
    }

    /**
     * Get visibility state for the itinerary banner
     *
     * @return holder of {@link View#VISIBLE} or {@link View#GONE}
     */
    public ObservableInt getVisibility() {
        return visibility;
    }

    /**
     * Provides the text to display in the departure towards banner
     * @return String
     */
    public Spanned getDepartureTowardsText() {
        // The destination name is formatted into the resource string and the result is parsed as
        // HTML, so markup in the resource is rendered.
        return Html.fromHtml(getApplication().getString(R.string.departure_towards, departureTowards));
    }

    /**
     * Gets the saved itinerary json
     *
     * @return json representing SavedItinerary
     */
    public String getSavedItineraryJson() {
        return itineraryRepository.getSavedItinerary();
    }

    /**
     * Get filter options
     */
    public HashMap<String, Boolean> modeFilters() {
        HashMap<String, Boolean> filters = new HashMap<>();
        filters.put("CXM_STIB_Mode_BUS", preferences.getBooleanPreference("CXM_STIB_Mode_BUS"));
        filters.put("CXM_STIB_Mode_Tram", preferences.getBooleanPreference("CXM_STIB_Mode_Tram"));
        filters.put("CXM_SNCB_Mode_Train", preferences.getBooleanPreference("CXM_SNCB_Mode_Train"));
        filters.put("CXM_STIB_Mode_Metro", preferences.getBooleanPreference("CXM_STIB_Mode_Metro"));
        return filters;
    }

    /**
     * Updates visibility of the saved itinerary banner
     */
    public void updateVisibility() {
        // This calls the overridable hasSavedItinerary. With this class's own version, the banner
        // is always hidden.
        if (hasSavedItinerary()) {
            setVisibility(View.VISIBLE);
            loadDepartureTowards(getApplication());
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Emits the saved itinerary when the banner is clicked
     */
    public void onSaveClick(View view) {
        // The stored json is parsed afresh on every click.
        savedItineraryEvent.p(SavedItinerary.create(getSavedItineraryJson()));
    }

    /**
     * Removes the saved itinerary from storage if it has ended
     */
    public void clearEndedSavedItinerary() {
        // The stored itinerary is removed only when json exists and it has ended. The json is read
        // from the repository twice.
        if (itineraryRepository.getSavedItinerary() != null &&
                SavedItinerary.create(itineraryRepository.getSavedItinerary()).hasSavedItineraryEnded()) {
            itineraryRepository.clearSavedItinerary();
        }
    }

    /**
     * Saves an itinerary
     *
     * @param itinerary itinerary that needs to be saved
     */
    public void saveItinerary(Itinerary itinerary) {
        // Both date and itinerary must be non-null, or nothing is saved. itineraries must also be
        // set, because getMessages reads it.
        if (getDate() != null && itinerary != null) {
            SavedItinerary savedItinerary;
            // The time type is stored as a string: arrival maps to "SPECIFIED_ARRIVAL_TIME" and
            // anything else to departure, matching how restoreSearch reads it back. The date is
            // passed both as milliseconds and as a Date.
            savedItinerary = new SavedItinerary(
                    itinerary,
                    getOrigin(),
                    getDestination(),
                    getDate().getTime(),
                    getMessages(),
                    getTimeType().getType().equals(TimeType.SPECIFIED_ARRIVAL_TIME.getType()) ? "SPECIFIED_ARRIVAL_TIME" : "SPECIFIED_DEPARTURE_TIME",
                    modeFilters(),
                    transporterFilters(),
                    getDate()
            );

            saveSerializedItinerary(savedItinerary.serialize());
        }
    }

    /**
     * Stores the json representing a {@link SavedItinerary}
     *
     * @param serializedItinerary {@link SavedItinerary} json representation
     */
    private void saveSerializedItinerary(String serializedItinerary) {
        itineraryRepository.saveItinerary(serializedItinerary);
    }

    /**
     * Observable callback
     *
     * @param callback callback on a property change
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        registry.add(callback);
    }

    /**
     * Set the selected timetype
     * @param timeType selected time type
     */
    public void setTimeType(TimeType timeType) {
        this.timeType = timeType;
    }

    /**
     * Updates text view visibility
     *
     * @param state {@link View#VISIBLE} or {@link View#GONE}
     */
    public void setVisibility(int state) {
        visibility.set(state);
    }

    /**
     * Loads departure towards text from the destination of the saved {@link SavedItinerary} json
     */
    public void loadDepartureTowards(Context context) {
        // This assumes stored json exists. updateVisibility calls it only after hasSavedItinerary
        // returns true.
        SavedItinerary itinerary = SavedItinerary.create(itineraryRepository.getSavedItinerary());
        departureTowards = itinerary.getDestination().getName();
        itinerary.getOrigin().getName();

        // Notifies id 86 so callbacks registered on this object learn that the departure text
        // changed.
        registry.notifyChange(this, 86);
    }

    /**
     * Observable callback
     *
     * @param callback callback on a property change
     */
    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        registry.remove(callback);
    }

    /**
     * The default reports that nothing is saved. ItineraryResultsViewModel overrides it to check
     * the repository.
     */
    public boolean hasSavedItinerary() {
        return false;
    }
}
