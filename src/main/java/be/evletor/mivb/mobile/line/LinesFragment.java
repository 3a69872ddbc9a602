/*
 * Screen that lists favorite lines from the local database together with stops near the device.
 * Both onAttach overloads build a component-aware context wrapper and inject once. onCreateView
 * then inflates the binding, gives the view model a five-section adapter and three StateModels,
 * and connects the favorites query and the view model's sources to LinesObserver instances
 * numbered by case. onResume watches preferences, shows the list state and starts location
 * updates, and onPause removes them again. Every refresh of nearby stops goes through
 * loadNearbyStops, which replaces the previous query and runs a new one for defaultLocation.
 */
package be.evletor.mivb.mobile.line;

import adapter.SectionAdapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.p0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.line.database.LineStore;

import binding.Bindings;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.W_2;
import com.mapbox.common.location.compat.LocationEngine;
import com.mapbox.common.location.compat.LocationEngineProvider;
import com.mapbox.common.location.compat.LocationEngineRequest;

import compat.Colors;
import compat.Contexts;
import compat.Drawables;

import components.ComponentManager;

import config.ScreenComponent;

import di.ScreenComponentProvider;

import engine.EngineCallback;

import geo.LocationSource;

import injection.FragmentComponentImpl;

import java.util.HashMap;

import location.LocationPermissions;

import managers.ComponentContextWrapper;
import managers.FragmentComponents;

import mapping.LineMapper;

import navigation.NavControllers;

import repository.LineRepository;
import repository.NearbyStopsQuery;

import sections.Section;

import settings.PreferenceLiveData;
import settings.Preferences;

import ui.BaseFragment;
import ui.DividerDecoration;
import ui.StateItem;
import ui.StateModel;
import ui.StopItem;
import ui.StopSelectionListener;

import util.ContextFixes;
import util.ToolbarSetup;

import viewmodel.ViewModelLookup;

import views.LinesBinding;

public class LinesFragment
    extends BaseFragment
    implements StopSelectionListener, ComponentManager {
    
    public LinesBinding binding;
    
    public LinesViewModel viewModel;
    
    /**
     * Holds the latest nearby-stops query so loadNearbyStops can detach it before replacing it.
     */
    public androidx.lifecycle.I_2 nearbyLines;
    
    /**
     * Set once in initContextWrapper; when true, getContext returns the wrapper even while the
     * base context is null.
     */
    public boolean contextFixDisabled;
    
    /**
     * Read by loadNearbyStops; while null, the query runs for latitude and longitude 0.0.
     */
    public Location defaultLocation;
    
    /**
     * The engine and its callback are stored only when startLocationUpdates makes a request, and
     * onPause clears both.
     */
    private LocationEngine locationEngine;
    
    private EngineCallback locationCallback;
    
    public static final int DEFAULT_MODE;
    
    public ScreenComponent component;
    
    /**
     * Volatile so the double-checked creation in generatedComponent sees a fully built instance
     * from any thread.
     */
    public volatile FragmentComponents componentManager;
    
    public final Object lock = new Object();
    
    /**
     * Both onAttach overloads call inject, and this flag keeps the component from being provided
     * twice.
     */
    public boolean injected = false;
    
    public ComponentContextWrapper contextWrapper;

    static {
        DEFAULT_MODE = 0;
    }
    
    public LinesFragment() {
    }
    
    @Override
    public final void onAttach(Activity activity) {
        // Sets the framework's mCalled flag itself, because this overload does not call super.
        mCalled = true;
        boolean sameActivity;
        // sameActivity is false only when a wrapper already exists and its activity differs from
        // the new one, the case the message below describes.
        if (contextWrapper != null && FragmentComponents.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        } else {
            sameActivity = true;
        }
        W_2.E(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
    
    @Override
    public final void onAttach(Context context) {
        // Same wrapper and injection steps as the Activity overload, after the superclass records
        // the attach.
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (LinesBinding) Bindings.inflate(inflater, R.layout.lines_body, container, false);
        androidx.navigation.d_2 navController = NavControllers.find(this);
        ToolbarSetup.setup(this.binding.toolbar, navController, this.component);
        this.viewModel = (LinesViewModel) new ViewModelLookup((p0_2) this).get(LinesViewModel.class);
        // Registering the fragment as stopListener routes stop picks from the list to selectStop.
        this.viewModel.stopListener = this;
        this.viewModel.adapter = new SectionAdapter();
        // Sections get fixed positions 0 to 4, with the state section at 3 between thirdSection
        // and lastSection.
        this.viewModel.adapter.setSection(0, this.viewModel.firstSection);
        this.viewModel.adapter.setSection(1, this.viewModel.secondSection);
        this.viewModel.adapter.setSection(2, this.viewModel.thirdSection);
        this.viewModel.adapter.setSection(3, this.viewModel.stateSection);
        this.viewModel.adapter.setSection(4, this.viewModel.lastSection);
        this.viewModel.itemHandler = new LineItemHandler(new LineItemCallback((Application) this.viewModel.getApplication(), this.viewModel));
        Application application = (Application) this.viewModel.getApplication();
        String label = ((Application) this.viewModel.getApplication()).getString(R.string.all_all_lowercase);
        String message = ((Application) this.viewModel.getApplication()).getString(R.string.state_error_title);
        // listState is built from the lowercase "all" label and the error title; sectionState uses
        // the line section label, and errorState adds a tinted home icon and a go-home button
        // label.
        this.viewModel.listState = new StateModel(application, label, message);
        application = (Application) this.viewModel.getApplication();
        label = ((Application) this.viewModel.getApplication()).getString(R.string.line_section_line);
        this.viewModel.sectionState = new StateModel(application, label);
        application = (Application) this.viewModel.getApplication();
        message = ((Application) this.viewModel.getApplication()).getString(R.string.generic_error_display_state_message_line_data);
        label = ((Application) this.viewModel.getApplication()).getString(R.string.state_error_go_home_button_text);
        Object contextsLock = Contexts.lock;
        Drawable homeIcon = Drawables.getDrawable((Application) this.viewModel.getApplication(), R.drawable.ic_nav_ic_home);
        homeIcon.setTint(Colors.getColor(this.viewModel.getApplication(), 2131034155));
        this.viewModel.errorState = new StateModel(application, message, homeIcon, label);
        Section stateSection = this.viewModel.stateSection;
        // The state section is cleared and then holds a single item, the list state, so it shows
        // before any data has arrived.
        stateSection.clear();
        StateItem[] stateItems = new StateItem[1];
        stateItems[0] = new StateItem(this.viewModel.listState);
        stateSection.addItems(stateItems);
        this.binding.setViewModel(this.viewModel);
        RecyclerView list = this.binding.list;
        this.getContext();
        list.setLayoutManager(new LinearLayoutManager(1));
        this.binding.list.g(new DividerDecoration(this.getContext(), true));
        this.binding.list.setAdapter(this.viewModel.adapter);
        // A null item animator turns off RecyclerView's change animations for this list.
        this.binding.list.setItemAnimator(null);
        LineStore store = this.viewModel.repository.store;
        LineDao dao = store.dao;
        dao.getClass();
        // The query joins favorites to their lines and keeps the favorites' stored order through
        // the position column.
        androidx.room.F_2 query = androidx.room.F_2.p(0,
                "select LineEntity.lineId,LineEntity.mode,LineEntity.terminalA_id,LineEntity.terminalA_name,LineEntity.terminalB_id,LineEntity.terminalB_name,LineEntity.colorFront,LineEntity.colorBack,FavoriteLineEntity.direction,LineEntity.Line_PMR,LineEntity.operator from LineEntity, FavoriteLineEntity where (FavoriteLineEntity.lineId = LineEntity.lineId) order by position");
        // Re-runs the favorite lines query whenever either table changes
        androidx.room.H_2 favoriteLines = dao.database.getInvalidationTracker()
                .b(new String[]{"LineEntity", "FavoriteLineEntity"}, new LineQueryCallable(dao, query, 2));
        LineMapper mapper = store.mapper;
        mapper.getClass();
        // The mapped favorites and each of the view model's sources use the view lifecycle owner,
        // each with its own observer case from 3 to 8.
        androidx.lifecycle.w_2.Y(favoriteLines, new LineListMapper(mapper, 0)).f(this.getViewLifecycleOwner(), new LinesObserver(this, 3));
        this.viewModel.updates.f(this.getViewLifecycleOwner(), new LinesObserver(this, 4));
        this.viewModel.events.f(this.getViewLifecycleOwner(), new LinesObserver(this, 5));
        this.viewModel.listState.state.f(this.getViewLifecycleOwner(), new LinesObserver(this, 6));
        this.viewModel.errorState.state.f(this.getViewLifecycleOwner(), new LinesObserver(this, 7));
        this.viewModel.status.f(this.getViewLifecycleOwner(), new LinesObserver(this, 8));
        return this.binding.root;
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the ComponentContextWrapper as their context
        // rather than the plain one.
        return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        Preferences preferences = this.viewModel.preferences;
        preferences.getClass();
        androidx.lifecycle.G_2 preferenceData = new PreferenceLiveData(preferences, 0).liveData;
        W_2.y(preferenceData, "getAsLiveData(...)");
        // Preference values are handled by observer case 0, registered against the view lifecycle
        // owner.
        preferenceData.f(this.getViewLifecycleOwner(), new LinesObserver(this, 0));
        // The list state is shown before location starts, so it is visible while nearby stops
        // load.
        this.viewModel.listState.setShown(true);
        this.startLocationUpdates();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Both can be null when startLocationUpdates made no request, for example without an
        // activity or permission.
        if (this.locationEngine != null && this.locationCallback != null) {
            this.locationEngine.removeLocationUpdates(this.locationCallback);
        }
        this.locationEngine = null;
        this.locationCallback = null;
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking on lock ensures only one FragmentComponents is created even with
        // concurrent callers.
        if (this.componentManager == null) {
            Object monitor = this.lock;
            synchronized (monitor) {
                if (this.componentManager == null) {
                    componentManager = new FragmentComponents(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    @Override
    public final l0_2 getDefaultViewModelProviderFactory() {
        return W_2.k0(this, super.getDefaultViewModelProviderFactory());
    }
    
    // Returns null before attachment unless the get-context fix is disabled
    @Override
    public final Context getContext() {
        ComponentContextWrapper wrapper;
        if (super.getContext() == null && !contextFixDisabled) {
            wrapper = null;
        } else {
            // initContextWrapper does nothing after its first call, so every later call returns
            // the same wrapper.
            initContextWrapper();
            wrapper = contextWrapper;
        }
        return wrapper;
    }
    
    @Override
    public final String getScreenName() {
        return "Lin_Lines";
    }
    
    @Override
    public final HashMap getTrackingParams() {
        return null;
    }
    
    public final void initContextWrapper() {
        // The wrapper and contextFixDisabled are fixed from the base context seen on the first
        // call.
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = new ComponentContextWrapper(context, this);
            contextFixDisabled = ContextFixes.isGetContextFixDisabled(super.getContext());
        }
    }
    
    private void inject() {
        if (!injected) {
            injected = true;
            ((FragmentComponentImpl) (LinesFragmentInjector) this.generatedComponent()).getClass();
            component = ScreenComponentProvider.provide();
        }
    }
    
    @Override
    public final void selectStop(StopItem stop) {
        StopItem current = this.viewModel.selectedStop;
        // Stops are compared by id, so picking the stop that is already selected leaves the panel
        // as it is.
        if (current == null || !stop.id.equals(current.id)) {
            this.viewModel.selectedStop = stop;
            this.binding.stopPanel.showStop(stop);
        }
    }
    
    public final void startLocationUpdates() {
        // Without an activity or location permission no request is made, but loadNearbyStops still
        // runs below with whatever defaultLocation holds.
        if (this.getActivity() != null && LocationPermissions.isGranted(this.getActivity())) {
            Context context = this.getActivity();
            LocationEngine engine = LocationEngineProvider.getBestLocationEngine(context);
            W_2.D(engine, "compatEngine");
            // The callbacks map is new and empty on every call, so the check below always passes
            // and each call makes one request.
            final HashMap callbacks = new HashMap<>();
            final LocationSource locationSource = new LocationSource();
            if (LocationPermissions.isGranted(context)) {
                final Looper mainLooper = Looper.getMainLooper();
                if (callbacks.get(locationSource) == null) {
                    EngineCallback callback = new EngineCallback(locationSource);
                    callbacks.put(locationSource, callback);
                    // Updates are requested every 10000 ms at most, with the same fastest
                    // interval, no minimum displacement and a 50000 ms maximum wait, delivered on
                    // the main looper.
                    engine.requestLocationUpdates((new LocationEngineRequest.Builder(10000L)).setFastestInterval(10000L).setPriority(3).setDisplacement(0.0F).setMaxWaitTime(50000L).build(), callback, mainLooper);
                    this.locationEngine = engine;
                    this.locationCallback = callback;
                }
                
                // A second callback asks for the last known fix, feeding the same locationSource;
                // after that, when the GPS provider is on, locationSource.location goes to
                // observer case 1, and otherwise a K_2 built from null does.
                engine.getLastLocation(new EngineCallback(locationSource));
            }
            
            (((LocationManager) context.getSystemService("location")).isProviderEnabled("gps") ? locationSource.location : new androidx.lifecycle.K_2(null)).f(this.getViewLifecycleOwner(), new LinesObserver(this, 1));
        }
        
        this.loadNearbyStops();
    }
    
    public final void loadNearbyStops() {
        // Before nearbyLines is replaced, the previous query is passed the view lifecycle owner
        // through l.
        androidx.lifecycle.G_2 previous = this.nearbyLines;
        if (previous != null) {
            previous.l(this.getViewLifecycleOwner());
        }

        LinesViewModel model = this.viewModel;
        Location location = this.defaultLocation;
        model.getClass();
        // Example: with no defaultLocation both coordinates are 0.0; note NearbyStopsQuery takes
        // latitude before longitude.
        double longitude = location == null ? 0.0 : location.getLongitude();
        double latitude = location != null ? location.getLatitude() : 0.0;

        LineRepository repository = model.repository;
        repository.getClass();
        androidx.lifecycle.I_2 lines = (androidx.lifecycle.I_2) new NearbyStopsQuery(repository, latitude, longitude).liveData;
        W_2.y(lines, "getAsLiveData(...)");
        this.nearbyLines = lines;
        // Results of the new query go to observer case 2.
        lines.f(this.getViewLifecycleOwner(), new LinesObserver(this, 2));
    }
}
