/*
 * Prepares, all in the constructor, the data that a line-detail row binds to. It builds parallel
 * arrays sized one more than the other lines, groups the lines that serve the stop by transport
 * mode, and keeps the stop's next departures and the given disruptions. Everything is computed
 * once and only read afterwards. Observable is implemented with a PropertyChangeRegistry, which
 * this class only adds callbacks to and removes them from.
 */
package be.evletor.mivb.mobile.line;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import be.evletor.mivb.mobile.disruption.LineDetailDisruption;
import be.evletor.mivb.mobile.itinerary.Step;
import be.evletor.mivb.mobile.itinerary.StepUtils;
import be.evletor.mivb.mobile.stop.Stop;

import app.disruption.Callback2;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import app.util2.NetworkUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LineDetailViewModel2 extends AndroidViewModel implements Observable {
    public final Callback2 listener;
    // Index 0 belongs to the displayed line, the following indices to the other lines in order.
    public int[] colors;
    /**
     * Same indexing as colors; true where the line has a stop in firstStop's area, and true at
     * index 0 whenever firstStop is non-null.
     */
    public boolean[] endFlags;
    /**
     * True where the line has a stop in secondStop's area; index 0 only checks that secondStop is
     * non-null.
     */
    public boolean[] startFlags;
    public final PropertyChangeRegistry observers;
    public final Collection<Line> lines;
    public final Stop stop;
    public final float zoom;
    public final Step step;
    public final int stepIndex;
    /**
     * The StopCallback passed in as stopCallback, kept unchanged.
     */
    public final StopCallback disruptionState;
    public final List stops;
    public final List<LineDetailDisruption> disruptions;
    /**
     * True where a RealTimeLine with stops lists a PositionVehicle whose reference equals
     * stop.stopId while the network is available; false for every other line.
     */
    public boolean[] realTimeFlags;
    /**
     * True when firstStop was null; noEndStop does the same for secondStop.
     */
    public final boolean noStartStop;
    public final boolean noEndStop;
    public final boolean hasRealTime;
    /**
     * Holds the metro, tram and bus lists under "METRO", "TRAM" and "BUS", but only when the
     * grouping below runs and stop.lines is non-null; otherwise it stays empty.
     */
    public final HashMap<String, List<Line>> linesByMode;
    public final ArrayList metroLines;
    public final ArrayList tramLines;
    public final ArrayList busLines;

    public LineDetailViewModel2(Application application, Collection<Line> lines, Stop stop, float zoom, boolean hasRealTime, Line line, Stop firstStop, Stop secondStop, Step step, int stepIndex, StopCallback stopCallback, List<LineDetailDisruption> disruptions, Callback2 listener) {
        super(application);
        this.linesByMode = new HashMap<>();
        this.metroLines = new ArrayList();
        this.tramLines = new ArrayList();
        this.busLines = new ArrayList();
        this.observers = new PropertyChangeRegistry();
        this.lines = lines;
        this.stop = stop;
        this.zoom = zoom;
        this.hasRealTime = hasRealTime;
        this.step = step;
        this.stepIndex = stepIndex;
        this.disruptionState = stopCallback;
        this.noStartStop = firstStop == null;
        this.noEndStop = secondStop == null;
        // One slot per other line plus slot 0 for the displayed line, so three other lines give
        // arrays of length 4. line, lines and stop must be non-null, because all three are
        // dereferenced on every path.
        int size = lines.size() + 1;
        if (this.colors == null || this.colors.length != size) {
            this.colors = new int[size];
            this.startFlags = new boolean[size];
            this.endFlags = new boolean[size];
            this.realTimeFlags = new boolean[size];
        }
        this.colors[0] = line.getParsedBackColor();
        this.startFlags[0] = secondStop != null;
        this.endFlags[0] = firstStop != null;
        this.realTimeFlags[0] = false;
        // The search stops at the first matching vehicle, because one match is enough to set the
        // flag.
        if ((line instanceof RealTimeLine) && line.getStops() != null) {
            List alerts = ((RealTimeLine) line).alerts;
            if (alerts != null) {
                Iterator it = alerts.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    PositionVehicle positionVehicle = (PositionVehicle) it.next();
                    if (positionVehicle.getReference().equals(stop.stopId) && NetworkUtils.isNetworkAvailable(getApplication())) {
                        this.realTimeFlags[0] = true;
                        break;
                    }
                }
            }
        }
        int index = 1;
        for (Line otherLine : lines) {
            this.startFlags[index] = otherLine.containsStopOnStopAreaId(secondStop);
            this.endFlags[index] = otherLine.containsStopOnStopAreaId(firstStop);
            this.realTimeFlags[index] = false;
            if ((otherLine instanceof RealTimeLine) && otherLine.getStops() != null) {
                ArrayList otherAlerts = ((RealTimeLine) otherLine).alerts;
                if (otherAlerts != null) {
                    // Unlike the loop for index 0, this one does not break, but further matches
                    // only set the same flag to true again.
                    for (PositionVehicle vehicle : (ArrayList<PositionVehicle>) otherAlerts) {
                        if (vehicle.getReference().equals(stop.stopId) && NetworkUtils.isNetworkAvailable(getApplication())) {
                            this.realTimeFlags[index] = true;
                        }
                    }
                }
            }
            // Another line gets its back colour only when it has a stop in the area of this stop;
            // otherwise the slot holds 0.
            this.colors[index] = otherLine.containsStopOnStopAreaId(stop) ? otherLine.getParsedBackColor().intValue() : 0;
            index++;
        }
        // && binds tighter than ||, so grouping runs when there is no step, or when stepIndex
        // passes StepUtils.isBetweenStops while stepIndex - 1 or stepIndex + 1 does not. Otherwise
        // the three lists and the map stay empty.
        if (step == null || StepUtils.isBetweenStops(step, stepIndex) && (!StepUtils.isBetweenStops(step, stepIndex - 1) || !StepUtils.isBetweenStops(step, stepIndex + 1))) {
            List<Line> stopLines = stop.lines;
            this.metroLines.clear();
            this.tramLines.clear();
            this.busLines.clear();
            if (stopLines != null) {
                for (Line stopLine : stopLines) {
                    if (stopLine.getMode() != null) {
                        String mode = stopLine.getMode();
                        // 65535 matches no case in the switch below, so a line whose mode is not
                        // exactly "BUS", "TRAM" or "METRO" (case-sensitive) goes into no list.
                        char modeIndex = 65535;
                        // The hash case only picks which literal to compare; equals decides the
                        // match, so a string with a colliding hash still keeps 65535.
                        switch (mode.hashCode()) {
                            case 66144:
                                if (mode.equals("BUS")) {
                                    modeIndex = 0;
                                    break;
                                } else {
                                    break;
                                }
                            case 2583338:
                                if (mode.equals("TRAM")) {
                                    modeIndex = 1;
                                    break;
                                } else {
                                    break;
                                }
                            case 73250041:
                                if (mode.equals("METRO")) {
                                    modeIndex = 2;
                                    break;
                                } else {
                                    break;
                                }
                        }
                        switch (modeIndex) {
                            case 0:
                                this.busLines.add(stopLine);
                                continue;
                            case 1:
                                this.tramLines.add(stopLine);
                                continue;
                            case 2:
                                this.metroLines.add(stopLine);
                                continue;
                        }
                    }
                }
                // The map holds the same list objects as the fields, so both show the same
                // entries.
                this.linesByMode.put("METRO", this.metroLines);
                this.linesByMode.put("TRAM", this.tramLines);
                this.linesByMode.put("BUS", this.busLines);
            }
        }
        // Departures are taken straight from the stop; no filtering by line happens here.
        this.stops = stop.nextDepartures;
        this.disruptions = disruptions;
        this.listener = listener;
    }

    /** The application's context, which the row's binding formats its texts with. */
    public final android.content.Context getContext() {
        return getApplication();
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.observers.remove(callback);
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback changeListener) {
        this.observers.add(changeListener);
    }
}
