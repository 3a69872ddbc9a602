/*
 * Holds a line's real-time state built from a LineDetailResponse: the main RealTimeLine, one
 * RealTimeLine per similar line, the line's disruptions and its occupancy groups. updateFrom
 * merges a newer LineStatus into this one in place, taking its alerts and next departures while
 * keeping this object's own stop list.
 */
package be.evletor.mivb.mobile.line;

import be.evletor.mivb.mobile.disruption.LineDetailDisruption;
import be.evletor.mivb.mobile.stop.BaseStop;
import be.evletor.mivb.mobile.stop.Stop;

import app.api.response.LineDetailResponse;
import app.disruption2.LineDetailDisruptionResponse;
import app.stop.StopMapper;

import occupancy.OccupancyGroups;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LineStatus {
    public ArrayList<RealTimeLine> directions;
    public RealTimeLine realTimeLine;
    public final ArrayList<LineDetailDisruption> disruptions = new ArrayList<>();
    public final StopMapper mapper = new StopMapper();
    public OccupancyGroups timeInfo;

    /**
     * Leaves realTimeLine, directions and timeInfo null; only disruptions and mapper start out
     * non-null.
     */
    public LineStatus() {}

    /**
     * Does nothing unless both this and other have a realTimeLine. For example, with live arrivals
     * for stops A and B and current stops A and C, only A gets new departures, C keeps its old
     * ones, and B is dropped.
     */
    public final void updateFrom(LineStatus other) {
        final RealTimeLine updatedRealTimeLine = other.realTimeLine;
        if (updatedRealTimeLine != null) {
            final RealTimeLine currentRealTimeLine = this.realTimeLine;
            if (currentRealTimeLine != null) {
                currentRealTimeLine.alerts = updatedRealTimeLine.alerts;
                // Maps stop id to departures; if two arrivals share a stop id, the later one
                // overwrites the earlier.
                final HashMap departuresMap = new HashMap();
                Iterator waitingTimeIterator = updatedRealTimeLine.liveArrivals.iterator();
                while (waitingTimeIterator.hasNext()) {
                    final WaitingTime updatedWaitingTime = (WaitingTime) waitingTimeIterator.next();
                    departuresMap.put(updatedWaitingTime.stopId, updatedWaitingTime.departures);
                }
                final List<Stop> currentStops = currentRealTimeLine.stops;
                if (currentStops != null) {
                    waitingTimeIterator = currentStops.iterator();
                    while (waitingTimeIterator.hasNext()) {
                        final BaseStop stopToUpdate = (Stop) waitingTimeIterator.next();
                        if (departuresMap.get(stopToUpdate.stopId) != null) {
                            // Assigns the update's own list object rather than a copy.
                            stopToUpdate.nextDepartures = (List) departuresMap.get(stopToUpdate.stopId);
                        }
                    }
                }
            }
        }
    }

    /**
     * A null response leaves every field as the no-argument constructor does.
     */
    public LineStatus(LineDetailResponse response) {
        if (response != null) {
            realTimeLine = new RealTimeLine(response.getLine());
            directions = new ArrayList<>();
            // With no similar lines, directions stays an empty list rather than null.
            if (response.getSimilarLines() != null) {
                Iterator similarLineIterator = response.getSimilarLines().iterator();
                while (similarLineIterator.hasNext()) {
                    final LineInfo similarLineInfo = (LineInfo) similarLineIterator.next();
                    directions.add(new RealTimeLine(similarLineInfo));
                }
            }
            if (response.getLineDetailDisruptions() != null) {
                Iterator disruptionIterator = response.getLineDetailDisruptions().iterator();
                while (disruptionIterator.hasNext()) {
                    final LineDetailDisruptionResponse disruptionResponse = (LineDetailDisruptionResponse) disruptionIterator.next();
                    disruptions.add(new LineDetailDisruption(disruptionResponse));
                }
            }
            timeInfo = mapper.mapPatterns(response.getOccupancy());
        }
    }
}
