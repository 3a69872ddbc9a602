/*
 * Holds the itinerary search options for a data-bound options screen: four transport mode flags
 * and four transporter flags in maps keyed by option name, plus a route option string.
 * loadSelections fills both maps from the preferences repository and must run before the scale
 * getters, which unbox map values directly. Each mode or transporter click logs an analytics
 * event, toggles flags while keeping related modes and transporters in step, and then notifies
 * registered binding callbacks through the registry by numeric property id. The route radio
 * handlers only change the route string and send no notification.
 */
package be.evletor.mivb.mobile.viewmodel.itinerary;

import android.app.Application;
import android.view.View;
import android.widget.RadioButton;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.repository.preferences.PreferencesRepository;
import be.evletor.mivb.mobile.utils.analytics.Analytics;

import java.util.HashMap;

public class ItineraryOptionsViewModel extends AndroidViewModel
    implements Observable {

    /**
     * Read only by loadSelections, which dereferences it, so it has to be set before that call.
     */
    protected PreferencesRepository optionsRepository;

    /**
     * Callback notification to listeners.
     */
    private final PropertyChangeRegistry callbackRegistry = new PropertyChangeRegistry();

    /**
     * Map with the selections of the transport modes.
     */
    private final HashMap<String, Boolean> modeSelections = new HashMap<>();

    /**
     * Map with the selections of the transporters.
     */
    private final HashMap<String, Boolean> transporterSelections = new HashMap<>();

    /**
     * Stays "Fastest" until loadSelections replaces it. The is*Route checks compare exact,
     * case-sensitive strings.
     */
    private String routeOption = "Fastest";

    public ItineraryOptionsViewModel(Application application) {
        super(application);
    }

    /**
     * Returns 1 when Metro or Tram is on, otherwise 0.5; for example, with only Bus on the result
     * is 0.5. Unboxing a missing key throws NullPointerException, so loadSelections must run
     * first.
     */
    public float getMetroTramScale() {
        return modeSelections.get("CXM_STIB_Mode_Metro") || modeSelections.get("CXM_STIB_Mode_Tram")
            ? 1
            : 0.5f;
    }

    /**
     * Returns 1 when Tram or Bus is on, otherwise 0.5; with only Metro on the result is 0.5.
     */
    public float getTramBusScale() {
        return modeSelections.get("CXM_STIB_Mode_Tram") || modeSelections.get("CXM_STIB_Mode_BUS")
            ? 1
            : 0.5f;
    }

    /**
     * Returns the map with the transporter selections.
     */
    public HashMap<String, Boolean> getTransporterSelections() {
        // Returns the live map rather than a copy, so a caller's edits change this view model's
        // state.
        return transporterSelections;
    }

    /**
     * Returns the route option.
     */
    public String getRouteOption() {
        return routeOption;
    }

    /**
     * Returns 1 when Metro or Bus is on, otherwise 0.5; with only Tram on the result is 0.5.
     */
    public float getMetroBusScale() {
        return modeSelections.get("CXM_STIB_Mode_Metro") || modeSelections.get("CXM_STIB_Mode_BUS")
            ? 1
            : 0.5f;
    }

    /**
     * Returns the map with the mode selections.
     */
    public HashMap<String, Boolean> getModeSelections() {
        return modeSelections;
    }

    /**
     * Loads the user's selections and updates the models.
     */
    public void loadSelections() {
        modeSelections.put("CXM_STIB_Mode_Metro", optionsRepository.isOptionEnabled("CXM_STIB_Mode_Metro"));
        modeSelections.put("CXM_STIB_Mode_Tram", optionsRepository.isOptionEnabled("CXM_STIB_Mode_Tram"));
        modeSelections.put("CXM_STIB_Mode_BUS", optionsRepository.isOptionEnabled("CXM_STIB_Mode_BUS"));
        modeSelections.put("CXM_SNCB_Mode_Train", optionsRepository.isOptionEnabled("CXM_SNCB_Mode_Train"));
        // The STIB transporter is forced on here, and no click handler ever changes it.
        transporterSelections.put(
            "CXM_transporter_STIB",
            true
        ); // always selected
        transporterSelections.put(
            "CXM_transporter_De_Lijn",
            optionsRepository.isOptionEnabled("CXM_transporter_De_Lijn")
        );
        transporterSelections.put(
            "CXM_Transporter_TEC",
            optionsRepository.isOptionEnabled("CXM_Transporter_TEC")
        );
        transporterSelections.put(
            "CXM_Transporter_SNCB",
            optionsRepository.isOptionEnabled("CXM_Transporter_SNCB")
        );

        // Overwrites the "Fastest" default with whatever string the repository stores.
        routeOption = optionsRepository.getRouteOption();
    }

    /**
     * Returns true if Bus is selected, false otherwise.
     */
    public boolean isBusSelected() {
        // A missing key counts as selected, so before loadSelections every is*Selected check
        // returns true.
        return modeSelections.get("CXM_STIB_Mode_BUS") == null || modeSelections.get(
            "CXM_STIB_Mode_BUS"
        );
    }

    /**
     * Returns true if De Lijn is selected, false otherwise.
     */
    public boolean isDeLijnSelected() {
        return transporterSelections.get(
            "CXM_transporter_De_Lijn"
        ) == null || transporterSelections.get("CXM_transporter_De_Lijn");
    }

    /**
     * Returns true if the user selected the "Fastest" option, false otherwise.
     */
    public boolean isFastestRoute() {
        return "Fastest".equals(routeOption);
    }

    /**
     * Returns true if the user selected the "Less transport" option, false otherwise.
     */
    public boolean isLessTransportRoute() {
        return "Less transport".equals(routeOption);
    }

    /**
     * Returns true if the user selected the "Less walking" option, false otherwise.
     */
    public boolean isLessWalkingRoute() {
        // Matches the capitalized "Less Walking" that onLessWalkingClick stores.
        return "Less Walking".equals(routeOption);
    }

    /**
     * Returns true if Metro is selected, false otherwise.
     */
    public boolean isMetroSelected() {
        return modeSelections.get("CXM_STIB_Mode_Metro") == null || modeSelections.get(
            "CXM_STIB_Mode_Metro"
        );
    }

    /**
     * Returns true if SNCB is selected, false otherwise.
     */
    public boolean isSncbSelected() {
        return transporterSelections.get(
            "CXM_Transporter_SNCB"
        ) == null || transporterSelections.get("CXM_Transporter_SNCB");
    }

    /**
     * Returns true if TEC is selected, false otherwise.
     */
    public boolean isTecSelected() {
        return transporterSelections.get(
            "CXM_Transporter_TEC"
        ) == null || transporterSelections.get("CXM_Transporter_TEC");
    }

    /**
     * Returns true if Train is selected, false otherwise.
     */
    public boolean isTrainSelected() {
        return modeSelections.get("CXM_SNCB_Mode_Train") == null || modeSelections.get(
            "CXM_SNCB_Mode_Train"
        );
    }

    /**
     * Returns true if Tram is selected, false otherwise.
     */
    public boolean isTramSelected() {
        return modeSelections.get("CXM_STIB_Mode_Tram") == null || modeSelections.get(
            "CXM_STIB_Mode_Tram"
        );
    }

    /**
     * Binding registers here, and every notifyChange on the registry reaches these callbacks.
     */
    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.add(callback);
    }

    /**
     * Toggle the Bus mode.
     */
    public void onBusClick(View view) {
        // A missing or false Bus flag turns Bus on and also turns De Lijn and TEC on. A true Bus
        // flag is turned off, together with De Lijn and TEC, only when Metro or Tram is still on.
        // If Bus is the only mode on, the click changes nothing.
        Analytics.logItineraryOption(getApplication(), "BUS");

        // Toggle Bus Mode.
        if (modeSelections.get("CXM_STIB_Mode_BUS") == null || !modeSelections.get(
            "CXM_STIB_Mode_BUS"
        )) {
            modeSelections.put("CXM_STIB_Mode_BUS", true);

            // Toggle De Lijn and TEC transporter options as well
            transporterSelections.put("CXM_transporter_De_Lijn", true);
            transporterSelections.put("CXM_Transporter_TEC", true);
        } else if ((modeSelections.get("CXM_STIB_Mode_Metro") != null && modeSelections.get(
            "CXM_STIB_Mode_Metro"
        )) || (modeSelections.get(
            "CXM_STIB_Mode_Tram"
        ) != null && modeSelections.get("CXM_STIB_Mode_Tram"))) {
            modeSelections.put("CXM_STIB_Mode_BUS", false);

            // Toggle De Lijn and TEC transporter options as well
            transporterSelections.put("CXM_transporter_De_Lijn", false);
            transporterSelections.put("CXM_Transporter_TEC", false);
        }

        // These five notifications go out on every click, even when the maps did not change.
        callbackRegistry.notifyChange(this, 10);
        callbackRegistry.notifyChange(this, 19);
        callbackRegistry.notifyChange(this, 103);
        callbackRegistry.notifyChange(this, 65);
        callbackRegistry.notifyChange(this, 109);
    }

    public void onDeLijnClick(View view) {
        Analytics.logItineraryOption(getApplication(), "DE_LIJN");

        // Turning De Lijn off leaves Bus as it is. Turning it on, including from a missing entry,
        // also forces Bus on, and only that branch notifies Bus's property.
        if (transporterSelections.get("CXM_transporter_De_Lijn") != null && transporterSelections.get(
            "CXM_transporter_De_Lijn"
        )) {
            transporterSelections.put("CXM_transporter_De_Lijn", false);
        } else {
            transporterSelections.put("CXM_transporter_De_Lijn", true);

            // Enable Bus mode as well
            modeSelections.put("CXM_STIB_Mode_BUS", true);
            callbackRegistry.notifyChange(this, 10);
        }

        callbackRegistry.notifyChange(this, 19);
        callbackRegistry.notifyChange(this, 65);
        callbackRegistry.notifyChange(this, 109);
        callbackRegistry.notifyChange(this, 9);
    }

    public void onFastestClick(View view) {
        Analytics.logItineraryOption(getApplication(), "Fastest");

        // The view must be a RadioButton, or the cast throws ClassCastException. An unchecked
        // button leaves the route unchanged, and no callback is notified.
        RadioButton button = (RadioButton) view;
        if (button.isChecked()) {
            routeOption = "Fastest";
        }
    }

    public void onLessTransportClick(View view) {
        Analytics.logItineraryOption(getApplication(), "Less transport");

        RadioButton button = (RadioButton) view;
        if (button.isChecked()) {
            routeOption = "Less transport";
        }
    }

    public void onLessWalkingClick(View view) {
        Analytics.logItineraryOption(getApplication(), "Less Walking");

        RadioButton button = (RadioButton) view;
        if (button.isChecked()) {
            routeOption = "Less Walking";
        }
    }

    /**
     * Handles Metro click.
     */
    public void onMetroClick(View view) {
        Analytics.logItineraryOption(getApplication(), "Metro");

        // Metro turns off only when Tram or Bus is on, so a click never clears the last of Metro,
        // Tram and Bus that is on. A missing or false flag turns Metro on.
        if (modeSelections.get("CXM_STIB_Mode_Metro") != null && modeSelections.get(
            "CXM_STIB_Mode_Metro"
        )) {
            if ((modeSelections.get("CXM_STIB_Mode_Tram") != null && modeSelections.get(
                "CXM_STIB_Mode_Tram"
            )) || (modeSelections.get(
                "CXM_STIB_Mode_BUS"
            ) != null && modeSelections.get("CXM_STIB_Mode_BUS"))) {
                modeSelections.put("CXM_STIB_Mode_Metro", false);
            }
        } else {
            modeSelections.put("CXM_STIB_Mode_Metro", true);
        }

        callbackRegistry.notifyChange(this, 66);
        callbackRegistry.notifyChange(this, 109);
        callbackRegistry.notifyChange(this, 9);
    }

    public void onSncbClick(View view) {
        Analytics.logItineraryOption(getApplication(), "SNCB");

        // Keeps the SNCB transporter and the Train mode equal: both become false or both become
        // true.
        if (transporterSelections.get("CXM_Transporter_SNCB") != null && transporterSelections.get(
            "CXM_Transporter_SNCB"
        )) {
            transporterSelections.put("CXM_Transporter_SNCB", false);
            modeSelections.put("CXM_SNCB_Mode_Train", false);
        } else {
            transporterSelections.put("CXM_Transporter_SNCB", true);
            modeSelections.put("CXM_SNCB_Mode_Train", true);
        }

        callbackRegistry.notifyChange(this, 85);
        callbackRegistry.notifyChange(this, 108);
    }

    public void onTecClick(View view) {
        Analytics.logItineraryOption(getApplication(), "TEC");

        // Mirrors onDeLijnClick: turning TEC on also forces Bus on, while turning it off leaves
        // Bus alone.
        if (transporterSelections.get("CXM_Transporter_TEC") != null && transporterSelections.get(
            "CXM_Transporter_TEC"
        )) {
            transporterSelections.put("CXM_Transporter_TEC", false);
        } else {
            transporterSelections.put("CXM_Transporter_TEC", true);
            modeSelections.put("CXM_STIB_Mode_BUS", true);
            callbackRegistry.notifyChange(this, 10);
        }

        callbackRegistry.notifyChange(this, 103);
        callbackRegistry.notifyChange(this, 65);
        callbackRegistry.notifyChange(this, 109);
        callbackRegistry.notifyChange(this, 9);
    }

    public void onTrainClick(View view) {
        Analytics.logItineraryOption(getApplication(), "Train");

        // Mirrors onSncbClick from the mode side, so Train and the SNCB transporter always change
        // together.
        if (modeSelections.get("CXM_SNCB_Mode_Train") != null && modeSelections.get(
            "CXM_SNCB_Mode_Train"
        )) {
            modeSelections.put("CXM_SNCB_Mode_Train", false);
            transporterSelections.put("CXM_Transporter_SNCB", false);
        } else {
            modeSelections.put("CXM_SNCB_Mode_Train", true);
            transporterSelections.put("CXM_Transporter_SNCB", true);
        }

        callbackRegistry.notifyChange(this, 108);
        callbackRegistry.notifyChange(this, 85);
    }

    /**
     * Handles Tram click.
     */
    public void onTramClick(View view) {
        Analytics.logItineraryOption(getApplication(), "Tram");

        // Uses the same rule as Metro: Tram turns off only when Metro or Bus is on, and otherwise
        // stays on.
        if (modeSelections.get("CXM_STIB_Mode_Tram") != null && modeSelections.get(
            "CXM_STIB_Mode_Tram"
        )) {
            if ((modeSelections.get("CXM_STIB_Mode_Metro") != null && modeSelections.get(
                "CXM_STIB_Mode_Metro"
            )) || (modeSelections.get(
                "CXM_STIB_Mode_BUS"
            ) != null && modeSelections.get("CXM_STIB_Mode_BUS"))) {
                modeSelections.put("CXM_STIB_Mode_Tram", false);
            }
        } else {
            modeSelections.put("CXM_STIB_Mode_Tram", true);
        }

        callbackRegistry.notifyChange(this, 110);
        callbackRegistry.notifyChange(this, 65);
        callbackRegistry.notifyChange(this, 9);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        // Callbacks removed here no longer receive the click handlers' notifications.
        callbackRegistry.remove(callback);
    }

}
