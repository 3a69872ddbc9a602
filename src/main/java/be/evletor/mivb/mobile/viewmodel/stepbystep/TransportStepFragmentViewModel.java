/*
 * Backs the binding for one transit-ride step. At setup it takes the instruction's line, then
 * fetches favourite stops and real-time line detail from repositories and derives display text,
 * the occupancy gauge and visibility values from the current detail. The binding is notified
 * through its own PropertyChangeRegistry when setDetail or setActive changes state, while
 * updateDetail merges new data into the existing detail without notifying. The real-time LiveData
 * is built once and cached until a location change or resetRealTimeDetail drops it. onStop clears
 * pending main-thread callbacks and stops repository refreshing.
 */
package be.evletor.mivb.mobile.viewmodel.stepbystep;

import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.model.favorites.FavoriteStop;
import be.evletor.mivb.mobile.model.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.OperatorDefinition;
import be.evletor.mivb.mobile.model.line.RealTimeLineDetail;
import be.evletor.mivb.mobile.model.occupency.Occupancy;
import be.evletor.mivb.mobile.model.occupency.OccupancyDay;
import be.evletor.mivb.mobile.model.stop.BaseStop;
import be.evletor.mivb.mobile.repository.favorites.FavoritesRepository;
import be.evletor.mivb.mobile.repository.line.LinesRepository;
import be.evletor.mivb.mobile.service.Resource;
import be.evletor.mivb.mobile.ui.stepbystep.StepViewModelProvider;
import be.evletor.mivb.mobile.livedata.SingleLiveEvent;
import be.evletor.mivb.mobile.util.RequireUtils;
import be.evletor.mivb.mobile.util.io.StreamUtils;

import java.io.InputStream;
import java.util.List;

public class TransportStepFragmentViewModel extends BaseStepFragmentViewModel implements Observable {
    /**
     * Receives a value only from onLineClicked, and only while the step is active.
     */
    private final s<String> selectedLineId = new SingleLiveEvent<>();
    private final s<String> gaugeImage = new s<>();
    protected LinesRepository realTimeRepository;
    protected FavoritesRepository favoritesRepository;
    private boolean active;
    private LiveData<Resource<RealTimeLineDetail>> realTimeDetailSource;
    /**
     * Coordinates default to 0,0 and go back to it when a null location arrives; every real-time
     * fetch is sent these values.
     */
    private double latitude = 0d;
    private double longitude = 0d;
    private Line line;
    /**
     * Starts as an empty detail rather than null, so detail.getOccupancy() has an object to call
     * on before any data arrives.
     */
    private RealTimeLineDetail detail = new RealTimeLineDetail();
    private final PropertyChangeRegistry propertyRegistry = new PropertyChangeRegistry();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TransportStepFragmentViewModel(Application application) {
        super(application);
    }

    @Override
    public void setup(Activity activity, ItineraryInstruction instruction, ItineraryInstruction nextInstruction, StepViewModelProvider stepViewModelProvider) {
        super.setup(activity, instruction, nextInstruction, stepViewModelProvider);
        // The getters that read line dereference it without a null check, so setup must run before
        // the binding uses them.
        this.line = this.instruction.getLine();
    }

    public s<String> getSelectedLineId() {
        return selectedLineId;
    }

    public RealTimeLineDetail getDetail() {
        return detail;
    }

    public InputStream openGaugeResource() {
        // The days list must be non-null here; no occupancy or an empty list yields no gauge.
        boolean validDetail = detail.getOccupancy() != null && !detail.getOccupancy().getDays().isEmpty();
        if (!validDetail) {
            return null;
        }

        OccupancyDay currentOccupancy = null;

        for (OccupancyDay day : detail.getOccupancy().getDays()) {
            if (day.isCurrentDay()) {
                currentOccupancy = day;
                break;
            }
        }

        // A missing current day maps to 0, and like any status outside 1 to 3 it falls to the
        // default and returns null; a general status of 2, for example, opens the yellow gauge.
        switch (currentOccupancy != null ? currentOccupancy.getGeneralStatus() : 0) {
            case 1:
                return getApplication().getResources().openRawResource(R.raw.gauge_green);
            case 2:
                return getApplication().getResources().openRawResource(R.raw.gauge_yellow);
            case 3:
                return getApplication().getResources().openRawResource(R.raw.gauge_orange);
            default:
                return null;
        }
    }

    public LiveData<Resource<List<FavoriteStop>>> loadFavoriteStops() {
        // A line without a direction is queried as TERMINAL_B; loadRealTimeDetail and
        // getRealTimeDetailLiveData use the same fallback, so all three requests agree.
        return favoritesRepository.fetchFavoriteStops(line.getId(), line.getDirection() == null ? "TERMINAL_B" : line.getDirection().getId());
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyRegistry.add(callback);
    }

    public s<String> getGaugeImage() {
        return gaugeImage;
    }

    public String getStopsCountText() {
        // Only STIB_MIVB lines with detail available show a count. The stop count is passed twice,
        // so it both selects the plural form and fills the number into it. The operator must be
        // non-null for the equals call.
        return line.getOperator().equals(OperatorDefinition.STIB_MIVB.code) && line.isDetailAvailable() ? getApplication().getResources().getQuantityString(R.plurals.step_transport_stops, RequireUtils.getStopsCount(instruction), RequireUtils.getStopsCount(instruction)) : "";
    }

    public Spanned getKnowMoreText() {
        return Html.fromHtml("<u>" + getApplication().getString(R.string.attendance_know_more) + "</u>");
    }


    public int getOccupancyVisibility() {
        Occupancy occupancy = detail.getOccupancy();
        if (occupancy == null) {
            return View.GONE;
        }
        // Visible only when today's entry is valid; with no entry for today, or no occupancy, the
        // section is hidden. When a current day exists, getWarningVisibility returns the opposite,
        // so exactly one of the two shows.
        for (OccupancyDay day : detail.getOccupancy().getDays()) {
            if (day.isCurrentDay()) {
                return day.isValid() ? View.VISIBLE : View.GONE;
            }
        }
        return View.GONE;
    }

    public String getStopName() {
        BaseStop stop = RequireUtils.getStop(instruction);
        return stop != null ? stop.getName() : "";
    }

    public Line getLine() {
        return line;
    }

    public LiveData<Resource<RealTimeLineDetail>> loadRealTimeDetail(List<FavoriteStop> favoriteStops) {
        return realTimeRepository.fetchRealTimeDetail(line.getId(), line.getDirection() == null ? "TERMINAL_B" : line.getDirection().getId(), latitude, longitude, favoriteStops);
    }

    public float getAlpha() {
        // Inactive steps are drawn at 30 percent opacity.
        return active ? 1.0f : 0.3f;
    }

    public int getWarningVisibility() {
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

    public int getOccupancyStatus() {
        if (detail != null && detail.getOccupancy() != null) {
            for (OccupancyDay day : detail.getOccupancy().getDays()) {
                if (day.isCurrentDay()) {
                    // This is the same current-day status that selects the gauge in
                    // openGaugeResource; the method returns 0 when there is no detail, no
                    // occupancy or no current day.
                    return day.getGeneralStatus();
                }
            }
        }
        return 0;
    }

    public LiveData<Resource<RealTimeLineDetail>> getRealTimeDetailLiveData(List<FavoriteStop> favoriteStops) {
        realTimeRepository.setHandler(new Handler());
        // The source is created once, with the coordinates and favourites of the first call. Later
        // calls return it unchanged until resetRealTimeDetail clears it. A null line id is sent as
        // an empty string.
        if (realTimeDetailSource == null) {
            realTimeDetailSource = realTimeRepository.realTimeDetailLiveData(line.getId() == null ? "" : line.getId(), line.getDirection() == null ? "TERMINAL_B" : line.getDirection().getId(), latitude, longitude, favoriteStops);
        }

        return realTimeDetailSource;
    }

    public String getDurationText() {
        return getApplication().getString(R.string.step_duration_min, RequireUtils.getDuration(instruction));
    }

    public void onStop() {
        // Drops anything queued on this view model's main-looper handler before stopping the
        // repository's refresh; the null check covers a repository that was never assigned.
        clearCallbacks();
        if (realTimeRepository != null) {
            realTimeRepository.stopRefresh();
        }
    }

    public String getOriginName() {
        // Starts from the instruction's origin stop, or the unknown-location text when there is
        // none.
        String name = this.instruction.getFrom() != null ? this.instruction.getFrom().getName() : getApplication().getString(R.string.step_unknown_location);
        // Terminal names replace the instruction's stop only when both terminals have names.
        // Heading to TERMINAL_A gives terminal B as origin; any other or missing direction gives
        // terminal A. getDestinationName mirrors this.
        if (this.line.getTerminalA() != null && this.line.getTerminalB() != null && this.line.getTerminalA().getName() != null && this.line.getTerminalB().getName() != null) {
            if (this.line.getDirection() != null && this.line.getDirection().getId() != null && this.line.getDirection().getId().equals("TERMINAL_A")) {
                name = this.line.getTerminalB().getName();
            } else {
                name = this.line.getTerminalA().getName();
            }
        }
        return name;
    }

    public String getDestinationName() {
        String name = this.instruction.getDestination() != null ? this.instruction.getDestination().getName() : getApplication().getString(R.string.step_unknown_location);
        if (this.line.getTerminalA() != null && this.line.getTerminalB() != null && this.line.getTerminalA().getName() != null && this.line.getTerminalB().getName() != null) {
            if (this.line.getDirection() != null && this.line.getDirection().getId() != null && this.line.getDirection().getId().equals("TERMINAL_A")) {
                name = this.line.getTerminalA().getName();
            } else {
                name = this.line.getTerminalB().getName();
            }
        }
        return name;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        propertyRegistry.remove(callback);
    }

    public void onLineClicked(View v) {
        if (active) {
            // Reports the id of the line inside the real-time detail, not the line from setup, so
            // detail.getLine() must be set by then.
            selectedLineId.p(detail.getLine().getId());
        }
    }

    public void clearCallbacks() {
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    public void resetRealTimeDetail() {
        realTimeDetailSource = null;
        // Also sets the repository handler to null; getRealTimeDetailLiveData installs a new one
        // on its next call.
        setRefreshHandler(null);
    }

    public void setDetail(RealTimeLineDetail detail) {
        this.detail = detail;
        // The gauge image is recomputed from the new detail before the binding is notified, so
        // both reflect the same occupancy.
        gaugeImage.p(StreamUtils.readString(openGaugeResource()));
        // data-binding property ids
        propertyRegistry.notifyChange(this, 49);
        propertyRegistry.notifyChange(this, 71);
    }

    public void onLocationChanged(Location location) {
        if (location != null) {
            longitude = location.getLongitude();
            latitude = location.getLatitude();
        } else {
            longitude = 0d;
            latitude = 0d;
        }
        // Dropping the cached source makes the next getRealTimeDetailLiveData call build one with
        // these coordinates.
        resetRealTimeDetail();
    }

    public void setActive(boolean active) {
        this.active = active;
        // data-binding property id
        propertyRegistry.notifyChange(this, 69);
    }

    public void setRefreshHandler(Handler handler) {
        realTimeRepository.setHandler(handler);
    }

    public void updateDetail(RealTimeLineDetail data) {
        // Merges into the current detail object; unlike setDetail, no gauge refresh or binding
        // notification follows.
        detail.updateRealtimeLineData(data);
    }

}
