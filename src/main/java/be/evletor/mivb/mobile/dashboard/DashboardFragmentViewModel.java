package be.evletor.mivb.mobile.dashboard;

import android.app.Application;
import android.location.Location;

import com.mapbox.geojson.Point;

import content.DashboardLoadState;

import java.util.List;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavDirections;

import adapters.ItemListAdapter;
import adapters.ItemSection;

import app.departures.VilloCambioCollectoModel;

import app.disruption.Callback2;

import com.mikepenz.fastadapter.IItem;

import app.loading.LoadingItem;

import multimodal.service.MultiModalHolder;

import panels.DashboardListener;
import app.dashboard.PanelListener;

import preference.PreferenceSyncer;

import app.core.common.ErrorMessageItem;
import app.core.common.MessageViewModel;
import app.core.common.SingleLiveEvent;

import app.stop.StopDataBundle;
import stop.UserProfile;

public class DashboardFragmentViewModel extends AndroidViewModel implements DashboardListener, PanelListener, Callback2 {

    public final SingleLiveEvent dashboardItems;
    public final SingleLiveEvent departures;
    /** Points the map shows for stops, lines and favourites (MapController2.showStops/showLines/showFavorites). */
    public final SingleLiveEvent<List<Point>> stopResults;
    public final SingleLiveEvent<List<Point>> lineResults;
    public final SingleLiveEvent<List<Point>> favoriteResults;
    public final MutableLiveData clearSignal;

    public final ItemListAdapter itemAdapter;



    public final SingleLiveEvent searchQuery;
    /** Directions the dashboard screens navigate to (the panels' buttons, the map filter button). */
    public final SingleLiveEvent<NavDirections> navigationEvent = new SingleLiveEvent<>();
    /** The selected map item and its state, cleared when a panel's tab is switched. */
    public final MutableLiveData selection = new MutableLiveData();
    public final MutableLiveData selectionState = new MutableLiveData();
    public UserProfile userProfile;
    /** What the dashboard's Compose area shows: the last error message and whether a load runs. */
    public final MutableLiveData<DashboardLoadState> errorState = new MutableLiveData<>(new DashboardLoadState(null, false));
    /** The user's last known location (the activity's shared location fixes) and the map's last centre. */
    public Location userLocation;
    public Point mapCentre;

    public VilloCambioCollectoModel sharedMobilityStation;
    public StopDataBundle stopSources;
    public MultiModalHolder multiModalHolder;
    public PreferenceSyncer preferenceSyncer;


    /**
     * Both adapters are set up here. Only itemAdapter is kept, and the add methods below fill it.
     */
    public DashboardFragmentViewModel(Application application, SavedStateHandle savedStateHandle) {
        super(application);
        new SingleLiveEvent();
        dashboardItems = new SingleLiveEvent();
        new SingleLiveEvent();
        departures = new SingleLiveEvent();
        stopResults = new SingleLiveEvent<>();
        lineResults = new SingleLiveEvent<>();
        favoriteResults = new SingleLiveEvent<>();

        clearSignal = new SingleLiveEvent();
        searchQuery = new SingleLiveEvent();

        ItemListAdapter fastAdapter = new ItemListAdapter();
        new ItemSection();
        new ItemSection();
        new ItemSection();
        itemAdapter = new ItemListAdapter();
        new ItemSection();
        fastAdapter.setUp();
        itemAdapter.setUp();
    }

    /**
     * Emits null, so observers of clearSignal must treat any change as the signal rather than read
     * the value.
     */
    @Override
    public final void onPanelChanged() {
        clearSignal.setValue(null);
    }


    /**
     * Forwards the chosen stop id as the new search query.
     */
    @Override
    public final void onResult(String stopId) {
        searchQuery.setValue(stopId);
    }

    /**
     * Replaces the whole list with a single error row. Earlier items are cleared, not kept.
     */
    public final void addSearchItem(String errorMessage) {
        itemAdapter.clear();
        itemAdapter.items.add(new IItem[]{new ErrorMessageItem(new MessageViewModel(getApplication(), errorMessage, false))});
    }

    /**
     * Same replacement as addSearchItem, with one loading row tagged "FULLSCREEN_TOP".
     */
    public final void addFullscreenTop() {
        itemAdapter.clear();
        itemAdapter.items.add(new IItem[]{new LoadingItem("FULLSCREEN_TOP")});
    }

    /** The stop panel's load runs: its list shows the loading row. */
    public final void showLoading() {
        addFullscreenTop();
    }

    /** The stop panel's list shows only this message. */
    public final void showMessage(String message) {
        addSearchItem(message);
    }

    /**
     * Null until a profile has been assigned.
     */
    public final String getCurrentLabel() {
        return userProfile != null ? userProfile.label : null;
    }


    /** The clear-selection button: the selected map item and its state are dropped. */
    public final void onClearSelection() {
        selection.setValue(null);
        selectionState.setValue(null);
    }

    /** A tap on the map selects the tapped point; the tap is consumed. */
    public final boolean onMapClick(Point point) {
        selection.setValue(point);
        return true;
    }

    /** The map recentered (on the user's location): its new centre. */
    public final void onMapEvent(Point centre) {
        mapCentre = centre;
    }

    /** A location fix the activity shares with its screens; null (no fix) keeps the last one. */
    public final void onSharedEvent(Location location) {
        if (location != null) {
            userLocation = location;
        }
    }

    /** Keeps the error message shown and updates whether a load runs. */
    public final void onLoadingChanged(Boolean loading) {
        DashboardLoadState state = errorState.getValue();
        errorState.setValue(new DashboardLoadState(state != null ? state.getMessage() : null, Boolean.TRUE.equals(loading)));
    }
}
