/*
 * Shows one itinerary as a list of steps and as a route on a map, and lets the user open single
 * steps, start navigation and schedule a reminder. The itinerary, places, date, search model and
 * disruption messages arrive as intent extras built by newIntent or newIntentFromSaved. On each
 * resume the extras are read again into StepOverviewViewModel and the list adapter is rebuilt.
 * onCreate sets up the map, and its ready callback draws the route. The region monitoring service
 * is bound in onStart and unbound in onStop. The reminder flow first saves a search, which yields
 * searchId, and a later time choice validates that id.
 */
package be.evletor.mivb.mobile.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.adapter.itinerary.ItineraryActionListener;
import be.evletor.mivb.mobile.adapter.itinerary.ItineraryAdapter;
import be.evletor.mivb.mobile.databinding.StepOverviewBinding;
import be.evletor.mivb.mobile.model.disruption.ItineraryDisruption;
import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.model.itinerary.SaveItinerarySearch;
import be.evletor.mivb.mobile.model.itinerary.SavedItinerary;
import be.evletor.mivb.mobile.model.itinerary.Step;
import be.evletor.mivb.mobile.model.itinerary.network.response.SaveItinerarySearchResultResponse;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.service.RegionMonitorService;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.service.ResourceStatus;
import be.evletor.mivb.mobile.utils.DateParser;
import be.evletor.mivb.mobile.utils.analytics.Analytics;
import be.evletor.mivb.mobile.utils.analytics.EventTracker;
import be.evletor.mivb.mobile.utils.banner.MessageBannerPresenter;
import be.evletor.mivb.mobile.utils.list.ParcelableList;
import be.evletor.mivb.mobile.utils.map.MapController;
import be.evletor.mivb.mobile.utils.map.MapHelper;
import be.evletor.mivb.mobile.view.dialog.TimePickerDialog2;
import be.evletor.mivb.mobile.viewmodel.stepbystep.StepOverviewViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class StepOverviewActivity extends BaseAnalyticsActivity implements ItineraryActionListener, ItineraryAdapter.ItineraryAdapterListener {
    private static final String ARG_ITINERARY = "ARG_ITINERARY";
    private static final String ARG_FROM = "ARG_FROM";
    private static final String ARG_DESTINATION = "ARG_DESTINATION";
    private static final String ARG_SELECTED_DATE = "ARG_SELECTED_DATE";
    private static final String ARG_ITINERARY_SEARCH_MODEL = "ARG_ITINERARY_SEARCH_MODEL";
    private static final String MESSAGES = "MESSAGES";

    private StepOverviewViewModel viewModel;
    private StepOverviewBinding binding;
    /**
     * Kept so the observer can be removed once a SUCCESS emission arrives; otherwise later
     * emissions would keep updating the icon and analytics.
     */
    private LiveData<Resource<SaveItinerarySearchResultResponse>> saveSearchResult;
    private RegionMonitorService regionMonitorService;
    /**
     * Holds the result of bindService, so unbindRegionService only unbinds a binding that actually
     * succeeded and bindRegionService never binds twice.
     */
    private boolean serviceBound;
    private MapController mapController;
    /**
     * Latest location from the map controller, possibly null; the locate button centres on it.
     */
    private Location lastLocation;
    private MenuItem reminderItem;
    private LiveData<Resource<Boolean>> reminderState;
    /**
     * Null means no reminder search is saved yet. onSaveSearchResult sets it, and a successful
     * validation clears it. It decides the bell icon and whether a picked time saves a new search
     * or validates this one.
     */
    private String searchId = null;
    /**
     * Offset last chosen in the time picker, passed back so the picker reopens with it; reset to 0
     * once the reminder validation succeeds.
     */
    private int pickedTime = 0;
    /**
     * Replaced in readIntentExtras by the MESSAGES extra, which is null when the intent carries no
     * such extra.
     */
    private List<ItineraryDisruption> messages = new ArrayList<>();

    public static Intent newIntent(Context context, Itinerary itinerary,
                                   Place from, Place destination, long selectedDate, ParcelableList<ItineraryDisruption> messages, SaveItinerarySearch itinerarySearch) {

        Intent intent = new Intent(context, StepOverviewActivity.class);
        intent.putExtra(ARG_ITINERARY, itinerary).putExtra(ARG_FROM, from);
        intent.putExtra(ARG_DESTINATION, destination).putExtra(ARG_SELECTED_DATE, selectedDate);
        intent.putExtra(ARG_ITINERARY_SEARCH_MODEL, itinerarySearch);
        intent.putParcelableArrayListExtra(MESSAGES, messages);

        return intent;
    }

    /**
     * Returns a bare Intent with no target component when the saved itinerary, its date, its
     * summary or its parsed departure time is null, so callers get no intent for this screen from
     * incomplete data. Otherwise it rebuilds a SaveItinerarySearch from the saved fields, with the
     * itinerary date and the departure time both formatted through DateParser.
     */
    public static Intent newIntentFromSaved(Context context, SavedItinerary itinerary) {
        if (itinerary == null || itinerary.getItineraryDate() == null || itinerary.getItinerary() == null
                || itinerary.getItinerary().getItinerarySummary() == null || itinerary.getItinerary().getItinerarySummary().getParsedDepartureTime() == null) {
            return new Intent();
        }

        return newIntent(context, itinerary.getItinerary(), itinerary.getOrigin(), itinerary.getDestination(),
                itinerary.getItineraryDateTime(), itinerary.getPerturbationMessage(),
                new SaveItinerarySearch(
                        DateParser.formatDate(itinerary.getItineraryDate()),
                        itinerary.getTimeType(), itinerary.getTransportTypes(),
                        itinerary.getOperators(), itinerary.getOrigin(), itinerary.getDestination(),
                        DateParser.formatDate(itinerary.getItinerary().getItinerarySummary().getParsedDepartureTime()), 0));
    }

    /**
     * regionMonitorService stays null until onServiceConnected runs, which happens asynchronously
     * after bindService in onStart.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            RegionMonitorService.LocalBinder binder = (RegionMonitorService.LocalBinder) service;
            regionMonitorService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The binding stays registered until unbindService is called.
        }
    };

    @Override
    public void onStartNavigation() {
        openStep(0, true);
        regionMonitorService.startMonitoring(viewModel.getItinerary());
    }

    @Override
    public void onInstructionSelected(ItineraryInstruction item, int itemIndex) {
        openStep(itemIndex, false);

        // Walking steps have no line, so they are tracked by step type; all other steps are
        // tracked by their line's operator.
        if (item.getStep().getType().equals(Step.Type.WALK.toString())) {
            Analytics.trackInstructionSelected(getApplication(), item.getStep().getType());
        } else {
            Analytics.trackInstructionSelected(getApplication(), item.getStep().getLine().getOperator());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_step_overview);
        viewModel = new ViewModelProvider(this).get(StepOverviewViewModel.class);
        binding.setViewModel(viewModel);
        // Must run after the binding is created, because the map view and locate button come from
        // it.
        setupMap(savedInstanceState);
    }

    @Override
    protected String getScreenName() {
        return "detail_itineraryscreen";
    }

    @Override
    protected HashMap<String, String> getAnalyticsParams() {
        return null;
    }

    @Override
    protected void onTitleVisibilityChanged(boolean visible) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reminder menu only appears when the itinerary time is in the future and the data
        // source is realtime. The bell shows a check once a search has been saved (searchId set).
        if (DateParser.isInFuture(viewModel.getTimestamp()) && viewModel.getDataSource().isRealtime()) {
            getMenuInflater().inflate(R.menu.menu_reminder, menu);
            reminderItem = menu.findItem(R.id.menu_reminder);

            if (searchId == null) {
                reminderItem.setIcon(R.drawable.ico_bell_white);
            } else reminderItem.setIcon(R.drawable.ico_bell_check);

            reminderItem.setVisible(true);
            reminderItem.setOnMenuItemClickListener(this::onReminderClicked);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        mapController.destroy();
        super.onDestroy();
        // Explicitly requests a garbage collection after the map and activity are torn down.
        Runtime.getRuntime().gc();
    }

    @Override
    public void onLowMemory() {
        mapController.lowMemory();
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        mapController.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // mapController may not exist yet if a permission result arrives before onCreate has
        // finished setting up the map.
        if (mapController != null) {
            mapController.getPermissionHelper().e(requestCode, permissions, grantResults);
            // Only request code 0 with its first permission granted turns location tracking on;
            // any other code is left to the permission helper alone.
            if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                enableLocationTracking();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.resume();
        // Extras are re-read and the list is rebuilt on every resume, not only at creation.
        // readIntentExtras must come first, because setupItineraryList reads the view model and
        // messages that it fills.
        readIntentExtras();
        setupToolbar();
        setupItineraryList();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapController.saveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mapController.start();
        bindRegionService();
    }

    @Override
    protected void onStop() {
        mapController.stop();
        unbindRegionService();
        super.onStop();
    }

    @Override
    public void onShareItinerary(String shareText, String messageType) {
        Analytics.trackShareItinerary(getApplication(), messageType, shareText);
        MessageBannerPresenter.Companion.show(this, getLayoutInflater(), shareText, (ViewGroup) binding.getRoot());
    }

    /**
     * Does nothing without an itinerary. The activity is passed as both the action listener and
     * the adapter listener. Reminders are offered only for a future timestamp.
     */
    private void setupItineraryList() {
        if (viewModel.getItinerary() == null)
            return;

        final ItineraryAdapter adapter = new ItineraryAdapter(this, viewModel.getItinerary(),
                viewModel.getDataSource().isRealtime(), messages, this, this);
        adapter.setFromPlace(viewModel.getFromPlace());
        adapter.setToPlace(viewModel.getToPlace());
        adapter.setRemindable(DateParser.isInFuture(viewModel.getTimestamp()));
        binding.stepsList.setHasFixedSize(false);
        binding.stepsList.setAdapter(adapter);
    }

    private void readIntentExtras() {
        Itinerary itinerary = getIntent().getParcelableExtra(ARG_ITINERARY);
        // Missing places default to an empty Place, and a missing date defaults to the current
        // time in milliseconds.
        viewModel.initialize((SaveItinerarySearch) getIntent().getParcelableExtra(ARG_ITINERARY_SEARCH_MODEL), itinerary,
                getIntent().hasExtra(ARG_FROM) ? getIntent().getParcelableExtra(ARG_FROM) : new Place(),
                getIntent().hasExtra(ARG_DESTINATION) ? getIntent().getParcelableExtra(ARG_DESTINATION) : new Place(),
                getIntent().getLongExtra(ARG_SELECTED_DATE, new Date().getTime()));
        // The header is only bound when an itinerary was passed; the place names come from the
        // view model, so the empty-Place defaults apply.
        if (itinerary != null) {
            binding.itineraryHeader.bind(itinerary, viewModel.getFromPlace().getName(), viewModel.getToPlace().getName());
        }
        messages = getIntent().getParcelableArrayListExtra(MESSAGES);
    }

    private void setupToolbar() {
        setToolbar(binding.toolbar, getString(R.string.step_overview), true);
    }

    /**
     * Acts only on SUCCESS: it clears the saved search state, resets the bell and stops observing.
     * Loading and error emissions leave the observer attached.
     */
    private void onReminderSaved(Resource<Boolean> data) {
        if (data.status == ResourceStatus.SUCCESS) {
            searchId = null;
            pickedTime = 0;
            if (reminderItem != null) {
                reminderItem.setIcon(R.drawable.ico_bell_white);
                searchId = null;
            }
            reminderState.removeObservers(this);
        }
    }

    /**
     * A first choice (no searchId) sets departure and reminder on the view model, then saves the
     * search. A later choice only validates the existing searchId and does not pass the new
     * selected time along.
     */
    private void onTimeSelected(String selectedTime, int offset) {
        pickedTime = offset;
        if (searchId == null) {
            viewModel.setDepartureAndReminder(selectedTime, offset);
            observeSaveSearch();
        } else observeReminderState();
    }

    private boolean onReminderClicked(MenuItem menuItem) {
        EventTracker.track(this, "schedule_itineraryscreen");
        // The departure time string is captured at click time, so the listener uses it even if the
        // picker stays open.
        String selectedTime = viewModel.getItinerary().getItinerarySummary().getDepartureTime();
        TimePickerDialog2 dialog = TimePickerDialog2.newInstance(
                DateParser.toCalendar(viewModel.getItinerary().getItinerarySummary().getParsedDepartureTime()),
                searchId, pickedTime);
        dialog.show(getSupportFragmentManager(), "timePicker");
        dialog.setOnTimeSelectedListener((offset) -> onTimeSelected(selectedTime, offset));

        // Returning false leaves the click unconsumed for further menu handling.
        return false;
    }

    private void observeReminderState() {
        if (searchId != null) {
            reminderState = viewModel.validateSearch(searchId);
            reminderState.observe(this, this::onReminderSaved);
        }
    }

    private void observeSaveSearch() {
        saveSearchResult = viewModel.saveItinerarySearch();
        saveSearchResult.observe(this, this::onSaveSearchResult);
    }

    /**
     * A SUCCESS with data stores the search id and shows the checked bell. Any SUCCESS, even
     * without data, detaches the observer. Every non-loading status, errors included, is reported
     * to analytics.
     */
    private void onSaveSearchResult(Resource<SaveItinerarySearchResultResponse> data) {
        if (data.status == ResourceStatus.SUCCESS) {
            if (data.data != null) {
                if (reminderItem != null) {
                    reminderItem.setIcon(R.drawable.ico_bell_check);
                }
                searchId = data.data.getItinerarySearchId();
            }
            saveSearchResult.removeObservers(this);
        }

        if (data.status != ResourceStatus.LOADING) {
            Analytics.trackReminderStatus(getApplication(), data.status.toString());
        }
    }

    private void onLocateClicked(View v) {
        centerOnLocation(lastLocation);
    }

    /**
     * A null location hides the locate button with INVISIBLE, which keeps its layout space, and
     * shows it again once a location arrives.
     */
    private void onLocationUpdated(final Location location) {
        mapController.setUserLocation(location, false);
        lastLocation = location;
        if (location != null) {
            binding.locateButton.setVisibility(View.VISIBLE);
        } else {
            binding.locateButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setupMap(Bundle savedInstanceState) {
        binding.locateButton.setOnClickListener(this::onLocateClicked);

        // The controller calls onMapReady once the map can be drawn. init receives the saved state
        // so the map view can restore itself.
        mapController = new MapController(binding.mapView, this::onMapReady, this);
        mapController.init(savedInstanceState, "mapbox://styles/example-account/example-style-id", false);
    }

    private void onMapReady(com.mapbox.mapboxsdk.maps.l_2 map) {
        // The route is drawn both through the controller and through MapHelper, which also gets
        // the root, container and overlay views.
        showItinerary(viewModel.getItinerary());
        enableLocationTracking();

        MapHelper.drawItinerary(getApplication(), binding.getRoot(), binding.mapContainer, binding.mapOverlay, binding.mapView, mapController, viewModel.getItinerary());
    }

    private void enableLocationTracking() {
        // The location observer is tied to this activity's lifecycle and is only registered when
        // both conditions hold.
        if (f.c.a.a.e.b.a(this) && mapController != null)
            mapController.getLocationUpdates().observe(this, this::onLocationUpdated);
    }

    private void openStep(int index, boolean isSimplified) {
        // The view model timestamp is passed along so the step screen works with the same
        // departure date.
        startActivity(StepActivity.createIntentWithDate(this, viewModel.getItinerary(), index, isSimplified, viewModel.getTimestamp()));
    }

    private void unbindRegionService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    private void showItinerary(Itinerary itinerary) {
        if (itinerary == null)
            return;

        mapController.drawItinerary(itinerary);
    }

    private void bindRegionService() {
        if (!serviceBound) {
            Intent intent = new Intent(this, RegionMonitorService.class);
            // BIND_AUTO_CREATE starts the service if it is not running. A false return keeps
            // serviceBound false, so the next onStart tries again.
            serviceBound = bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void centerOnLocation(Location location) {
        if (mapController != null) {
            // The locate action is tracked before the camera moves, whether or not a location is
            // known.
            Analytics.trackLocate(getApplication());
            mapController.moveCamera(location);
        }
    }
}
