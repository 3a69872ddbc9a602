/*
 * Backs a line-detail screen by holding one RealTimeLineDetail and exposing values derived from it
 * to data binding, such as terminal names, the occupancy gauge, visibilities, alpha and PMR level.
 * Bound views are notified through the class's own PropertyChangeRegistry. Loading, reloading and
 * real-time updates go through LinesRepository, keyed by line id, direction id (TERMINAL_B when
 * the line has no direction) and the last known coordinates. FavoritesRepository supplies
 * favourite state and records views. Nothing here assigns either repository field, so both must be
 * set before any method that uses them is called.
 */
package be.evletor.mivb.mobile.viewmodel.line;

import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.model.PMR;
import be.evletor.mivb.mobile.model.disruption.LineDetailDisruption;
import be.evletor.mivb.mobile.model.favorites.FavoriteStop;
import be.evletor.mivb.mobile.model.favorites.LineFavorite;
import be.evletor.mivb.mobile.model.line.Direction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.RealTimeLine;
import be.evletor.mivb.mobile.model.line.RealTimeLineDetail;
import be.evletor.mivb.mobile.model.occupency.Occupancy;
import be.evletor.mivb.mobile.model.occupency.OccupancyDay;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.repository.favorite.FavoritesRepository;
import be.evletor.mivb.mobile.repository.line.LinesRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.util.analytics.Analytics;
import be.evletor.mivb.mobile.util.stream.StreamUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LineDetailViewModel extends AndroidViewModel implements Observable {

    private final MutableLiveData<Boolean> loading = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> directionToggled = new SingleLiveEvent<>();
    private final MutableLiveData<String> lineIdLive = new SingleLiveEvent<>();
    private final MutableLiveData<String> gaugeImage = new MutableLiveData<>();
    private final MutableLiveData<RealTimeLineDetail> realTimeDetailLive = new SingleLiveEvent<>();
    private final PropertyChangeRegistry callbackRegistry = new PropertyChangeRegistry();
    protected LinesRepository realTimeRepository;
    protected FavoritesRepository favoritesRepository;
    /**
     * Starts as an empty instance so getters have an object to read before data arrives. setDetail
     * replaces it and updateDetail merges into it. Most getters dereference it and its line
     * without a null check.
     */
    private RealTimeLineDetail detail = new RealTimeLineDetail();

    private LiveData<Resource<RealTimeLineDetail>> detailsLiveData;
    /**
     * Both coordinates stay 0.0 until onLocationChanged supplies a fix, and fall back to 0.0 for a
     * null location. They are passed to every line-detail query.
     */
    private double latitude = 0.0;
    private double longitude = 0.0;

    /**
     * Read by getAlpha (full or 0.3 opacity) and checked by onLineIdClick before it publishes the
     * line id.
     */
    private boolean enabled = true;
    private String filterText;

    public LineDetailViewModel(Application application) {
        super(application);
    }

    private void trackDirectionChange(){
        Analytics.logDirectionChange(getApplication());
    }

    /**
     * Runs as the callback of toggleFavorite. It cancels the current real-time updates for this
     * detail, logs a refresh and posts true on loading for observers.
     */
    private void refreshData() {
        cancelRealTime();
        trackLineRefresh();
        loading.p(true);
    }

    private void trackLineView(){
        Analytics.logLineView(getApplication(),getLine());
    }
    private void trackLineRefresh()
    {
        Analytics.logLineRefresh(getApplication(),getLine());
    }
    /**
     * Merges the incoming data into the existing object instead of replacing it. Unlike setDetail,
     * this fires no gauge update or binding notification.
     */
    public void updateDetail(RealTimeLineDetail detail) {
        this.detail.updateRealtimeLineData(detail);
    }

    /**
     * Records a view of the current line, so a line should be set before the screen resumes.
     */
    public void onResume(){
        trackLineView();
        favoritesRepository.recordLineView(detail.getLine());
    }

    public void stopRealTime() {
        if (detail != null) {
            realTimeRepository.stopRealTime(detail);
        }
    }

    public void toggleFavorite() {
        favoritesRepository.toggleFavorite(detail.getLine(), () -> refreshData());
    }

    /**
     * Finds the first day flagged as current and maps its general status to a raw gauge resource:
     * 1 gives green, 2 yellow and 3 orange. Missing or empty occupancy returns null, as does any
     * other status, including the default 0 when no day is current. Example: with days of status 3
     * (not current) and 2 (current), the yellow gauge is opened.
     */
    public InputStream openGaugeStream() {
        int generalStatus = 0;
        if (detail.getOccupancy() == null || detail.getOccupancy().getDays().isEmpty()) {
            return null;
        }
        for (OccupancyDay day : detail.getOccupancy().getDays()) {
            if (day.isCurrentDay()) {
                generalStatus = day.getGeneralStatus();
                break;
            }
        }
        switch (generalStatus) {
            case 1:
                return getApplication().getResources().openRawResource(R.raw.gauge_green);
            case 2:
                return getApplication().getResources().openRawResource(R.raw.gauge_yellow);
            case 3:
                return getApplication().getResources().openRawResource(R.raw.gauge_orange);
        }
        return null;
    }

    public String getDestinationDescription() {
        return getApplication().getString(R.string.accessibility_content_description_line_destination, getDestinationName());
    }

    public String getDestinationName() {
        // Returns terminal A's name only when the direction id is TERMINAL_A and terminal A
        // exists. In every other case it returns terminal B's name if present, else an empty
        // string.
        if (detail.getLine() != null && detail.getLine().getTerminalA() != null && detail.getLine().getDirection() != null && detail.getLine().getDirection().getId().equals("TERMINAL_A")) {
            return detail.getLine().getTerminalA().getName();
        }else if (detail.getLine() != null && detail.getLine().getTerminalB() != null){
            return detail.getLine().getTerminalB().getName();
        }
        return "";
    }


    /**
     * Returns an empty string while no filter has been set, so bindings never receive null.
     */
    public String getFilterText() {
        return filterText==null?"":filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
        callbackRegistry.notifyChange(this, 28);
    }


    public LiveData<LineFavorite> getFavorite() {
        return favoritesRepository.getLineFavorite(detail.getLine());
    }

    public LiveData<Resource<List<FavoriteStop>>> getFavoriteStops() {
        // Favourite stops are looked up per line and direction. A line without a direction counts
        // as TERMINAL_B, the same default the detail queries use.
        return favoritesRepository.getFavoriteStops(detail.getLine().getId(),detail.getLine().getDirection()==null?"TERMINAL_B":detail.getLine().getDirection().getId());
    }

    public MutableLiveData<String> getGaugeImage() {
        return gaugeImage;
    }

    /**
     * Shown only when a current day exists, its data is valid and its general occupancy is
     * non-zero. Missing occupancy or no current day hides it.
     */
    public int getCurrentDayVisibility() {
        Occupancy occupancy = detail.getOccupancy();
        if (occupancy == null) {
            return View.GONE;
        }
        for (OccupancyDay day : detail.getOccupancy().getDays()) {
            if (day.isCurrentDay()) {
                return day.isValid() && day.getGeneralOccupancy() != 0 ? View.VISIBLE : View.GONE;
            }
        }
        return View.GONE;
    }

    public Line getLine() {
        return detail.getLine();
    }

    public List<LineDetailDisruption> getDisruptions() {
        return detail.getLineDetailDisruptions();
    }

    public MutableLiveData<RealTimeLineDetail> getRealTimeDetailLive() {
        return realTimeDetailLive;
    }

    public LiveData<Resource<RealTimeLineDetail>> getDetailsLiveData(List<FavoriteStop> favorites) {
        // Built once and reused until resetDetailsLiveData clears it. The favorites argument only
        // affects that first call, so later calls with other favorites get the cached query.
        if (detailsLiveData == null) {
            detailsLiveData = realTimeRepository.getLineDetail(detail.getLine().getId(),detail.getLine().getDirection()==null?"TERMINAL_B":detail.getLine().getDirection().getId(), latitude, longitude,favorites);
        }
        return detailsLiveData;
    }

    public float getAlpha() {
        return enabled ? 1.0f : 0.3f;
    }

    /**
     * Complement of the current-day view: shown only when a current day exists and its data is not
     * valid.
     */
    public int getInvalidDayVisibility() {
        Occupancy occupancy = detail.getOccupancy();
        if (occupancy == null) {
            return View.GONE;
        }
        for (OccupancyDay day : detail.getOccupancy().getDays()) {
            if (day.isCurrentDay()) {
                return day.isValid() ? View.GONE : View.VISIBLE;
            }
        }
        return View.GONE;
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.a(callback);
    }

    /**
     * Returns 0 when there is no detail, occupancy or current day; openGaugeStream maps 0 to no
     * gauge.
     */
    public int getCurrentDayStatus() {
        if (detail != null && detail.getOccupancy() != null) {
            for (OccupancyDay day : detail.getOccupancy().getDays()) {
                if (day.isCurrentDay()) {
                    return day.getGeneralStatus();
                }
            }
        }
        return 0;
    }

    public MutableLiveData<String> getLineIdLive() {
        return lineIdLive;
    }

    public String getOriginDescription() {
        return getApplication().getString(R.string.accessibility_content_description_line_origin, getOriginName());
    }

    public String getOriginName() {
        // Mirror of getDestinationName: terminal B is the origin only when heading to TERMINAL_A
        // and terminal B exists. Otherwise it returns terminal A, else an empty string.
        if (detail.getLine() != null && detail.getLine().getTerminalB() != null && detail.getLine().getDirection() != null && detail.getLine().getDirection().getId().equals("TERMINAL_A")) {
            return detail.getLine().getTerminalB().getName();
        }else if (detail.getLine() != null && detail.getLine().getTerminalA() != null){
            return detail.getLine().getTerminalA().getName();
        }
        return "";
    }

    public int getPmrLevel() {
        // A missing PMR value on the line is treated as PMR.NONE before conversion to a level.
        if (detail.getLine() == null) return 0;
        return detail.getLine() != null ? PMR.getPMRLevel(detail.getLine().getPMR()==null?PMR.NONE:detail.getLine().getPMR()) : 0;
    }

    public RealTimeLineDetail getDetail() {
        return detail;
    }

    /**
     * Skips the cache used by getDetailsLiveData and installs a fresh Handler on the repository on
     * each call. The no-argument Handler binds to the calling thread's Looper, so this must run on
     * a thread that has one, such as the main thread.
     */
    public LiveData<Resource<RealTimeLineDetail>> reloadDetails(List<FavoriteStop> favorites) {
        realTimeRepository.setHandler(new Handler());
        return realTimeRepository.reloadLineDetail(detail.getLine().getId(),detail.getLine().getDirection()==null?"TERMINAL_B":detail.getLine().getDirection().getId(),latitude,longitude,favorites);
    }

    public MutableLiveData<Boolean> getLoading() {
        return loading;
    }

    public MutableLiveData<Boolean> getDirectionToggled() {
        return directionToggled;
    }

    public void setLine(RealTimeLine line) {
        detail.setLine(line);
    }

    /**
     * Publishes the line id only while enabled, and expects a line to be set.
     */
    public void onLineIdClick(View view) {
        if (enabled) {
            lineIdLive.p(detail.getLine().getId());
        }
    }

    public void onDirectionToggle(View view) {
        // Switches to TERMINAL_B only when currently heading to TERMINAL_A and terminal B exists.
        // Otherwise it sets TERMINAL_A if terminal A exists, so a line without terminal B stays on
        // TERMINAL_A. The change is logged and signalled even when neither branch applied.
        if (detail.getLine().getDirection()!= null && detail.getLine().getDirection().getId().equals("TERMINAL_A") && detail.getLine().getTerminalB() != null) {
            detail.getLine().setDirection(new Direction("TERMINAL_B",detail.getLine().getTerminalB().getName()));
        }else if (detail.getLine().getTerminalA() != null){
            detail.getLine().setDirection(new Direction("TERMINAL_A",detail.getLine().getTerminalA().getName()));
        }
        trackDirectionChange();
        directionToggled.p(Boolean.TRUE);
    }

    public void cancelRealTime() {
        if (detail != null) {
            realTimeRepository.cancelRealTime(detail);
        }
    }

    /**
     * The repository posts updates for this detail to realTimeDetailLive. stopRealTime and
     * cancelRealTime hand the same detail object back, so a later setDetail leaves them operating
     * on the new instance.
     */
    public void startRealTime() {
        realTimeRepository.startRealTime(detail, realTimeDetailLive);
    }

    /**
     * Dropping the cached query and clearing the repository handler makes the next
     * getDetailsLiveData call build a new query with the current coordinates.
     */
    public void resetDetailsLiveData() {
        detailsLiveData = null;
        setHandler(null);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        callbackRegistry.j(callback);
    }

    /**
     * Replaces the vehicle positions and each stop's departures with new empty lists, leaving the
     * rest of the line data intact.
     */
    public void clearPositionsAndDepartures() {
        if (detail != null && detail.getLine() != null) {
            detail.getLine().setPositionVehicle(new ArrayList<>());
            if (detail.getLine().getStops() != null) {
                for (Stop stop : detail.getLine().getStops()) {
                    stop.setNextDepartures(new ArrayList<>());
                }
            }
        }
    }

    /**
     * Replaces the whole detail, then refreshes gaugeImage from the new occupancy through
     * openGaugeStream. It then notifies two bound properties by numeric id.
     */
    public void setDetail(RealTimeLineDetail detail) {
        this.detail = detail;
        gaugeImage.p(StreamUtils.readAsString(openGaugeStream()));
        callbackRegistry.notifyChange(LineDetailViewModel.this, 49);
        callbackRegistry.notifyChange(LineDetailViewModel.this, 71);
    }

    /**
     * Either way the cached query is discarded, so the next getDetailsLiveData call uses the new
     * position.
     */
    public void onLocationChanged(Location location) {
        if (location!=null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        }else{
            longitude = 0.0;
            latitude = 0.0;
        }
        resetDetailsLiveData();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        callbackRegistry.notifyChange(this,69);
    }

    public void setHandler(Handler handler) {
        realTimeRepository.setHandler(handler);
    }
}
