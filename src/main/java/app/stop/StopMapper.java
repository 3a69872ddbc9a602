/*
 * Converts network response objects into app models. mapStop turns a StopResponse into a Stop
 * field by field. It replaces missing nested objects with null, missing Boolean flags with false
 * and missing delay or platform numbers with 0, and it recurses into the twin stop and, through
 * mapStops, into each disruption's related stops. mapPatterns rebuilds a ServiceCalendar's days
 * into OccupancyGroups of HourSlots holding nested lists of OccupancyBucket.
 * toFavoriteStopsPayload wraps favourite line data into a FavoriteStopsPayload. No method keeps
 * state between calls.
 */
package app.stop;

import app.api.response.TerminalResponse;
import app.disruption2.DisruptionResponse;
import extra.StopExtraInfo;
import app.favorite.FavoriteLineData;
import app.favorite.FavoriteLinePayload;
import app.favorite.FavoriteMapper;
import app.favorite.FavoriteStopsPayload;

import api.LineResponse;

import location.LocationResponse;

import occupancy.HourSlot;
import occupancy.OccupancyBucket;
import occupancy.OccupancyGroups;
import occupancy.Percentage;
import occupancy.ServiceCalendar;
import occupancy.data.OccupancyDataResponse;
import occupancy.data.OccupancyDayResponse;
import occupancy.data.OccupancyHourResponse;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.LineMapper;
import be.evletor.mivb.mobile.line.Terminal;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopNextDeparture;

import response.model.DepartureResponse;
import response.model.EscalatorResponse;
import response.model.LiftResponse;
import response.model.StopResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StopMapper {

    public final FavoriteMapper favoriteMapper = new FavoriteMapper();
    public final LineMapper lineMapper = new LineMapper();

    /**
     * Keeps list order and size. A null list gives an empty list, and each element goes through
     * mapStop, so a null element becomes a null entry: for [a, null] the result is [Stop(a),
     * null].
     */
    public final ArrayList mapStops(List stopResponses) {
        ArrayList stops = new ArrayList();
        if (stopResponses != null) {
            Iterator it = stopResponses.iterator();
            while (it.hasNext()) {
                stops.add(mapStop((StopResponse) it.next()));
            }
        }
        return stops;
    }

    public final Stop mapStop(StopResponse stopResponse) {
        Disruption disruption;

        // Returning null here also ends the recursion through getTwinStop below and lets mapStops
        // keep null entries in place.
        if (stopResponse == null) {
            return null;
        }
        String id = stopResponse.getId();
        String name = stopResponse.getName();
        LatLng latLng = null;
        LocationResponse locationResponse = stopResponse.getLocationResponse();

        // Without a location the Stop gets a null LatLng rather than a zero coordinate.
        if (locationResponse != null) {
            latLng = new LatLng(locationResponse.getLatitude(), locationResponse.getLongitude());
        }

        LineResponse lineResponse = stopResponse.getLine();
        Line line;
        // A missing line gives a null Line. Inside the line, each missing terminal becomes a null
        // Terminal, so the rest of the mapping still goes ahead.
        if (lineResponse == null) {
            line = null;
        } else {
            String lineId = lineResponse.getId();
            String lineName = lineResponse.getName();
            TerminalResponse firstTerminalResponse = lineResponse.getTerminalA();
            Terminal firstTerminal;
            if (firstTerminalResponse == null) {
                firstTerminal = null;
            } else {
                firstTerminal = new Terminal(firstTerminalResponse.getId(), firstTerminalResponse.getName());
            }
            TerminalResponse secondTerminalResponse = lineResponse.getTerminalB();
            Terminal secondTerminal;
            if (secondTerminalResponse == null) {
                secondTerminal = null;
            } else {
                secondTerminal = new Terminal(secondTerminalResponse.getId(), secondTerminalResponse.getName());
            }
            String frontColor = lineResponse.getFrontColor();
            String backColor = lineResponse.getBackColor();
            String mode = lineResponse.getMode();
            String lineOperator = lineResponse.getOperator();
            String lineDirection = lineResponse.getDirection();
            String lineFavouriteId = lineResponse.getFavoriteId();
            PMR linePmr = lineResponse.getPmr();
            // getDetailAvailable() is a nullable Boolean. Null counts as false, which also avoids
            // unboxing a null.
            boolean detailAvailable = lineResponse.getDetailAvailable() != null && lineResponse.getDetailAvailable();
            line = new Line(lineId, lineName, firstTerminal, secondTerminal, frontColor, backColor, mode, lineOperator, lineDirection, lineFavouriteId, linePmr, detailAvailable);
        }

        // The operator is read again from the line response, so it is null whenever the line is
        // missing, separately from the Line built above.
        String operator = stopResponse.getLine() == null ? null : stopResponse.getLine().getOperator();
        String direction = stopResponse.getDirection();
        List departures = stopResponse.getDepartures();

        ArrayList<StopNextDeparture> nextDepartures = new ArrayList<>();
        // Each departure entry must be non-null, because its getters are called directly. A null
        // departures list simply gives no next departures.
        if (departures != null) {
            Iterator it = departures.iterator();
            while (it.hasNext()) {
                DepartureResponse departureResponse = (DepartureResponse) it.next();
                String arrivalTime = departureResponse.getArrivalTime();
                String message = departureResponse.getMessage();
                String departureDirection = departureResponse.getDirection();
                String theoreticalTime = departureResponse.getTheoreticalTime();
                // A null delay or platform becomes 0, and the last argument is always true here.
                // For example, delay null and platform 2 give a departure with delay 0 and
                // platform 2.
                nextDepartures.add(new StopNextDeparture(arrivalTime, message, departureDirection, theoreticalTime, departureResponse.getDelay() == null ? 0 : departureResponse.getDelay().intValue(), departureResponse.getPlatform() == null ? 0 : departureResponse.getPlatform().intValue(), true));
            }
        }

        String type = stopResponse.getType();
        ArrayList connections = LineMapper.convertAll(stopResponse.getConnections());
        // This call is recursive: the twin's own twin is mapped as well, and the chain stops when
        // getTwinStop returns null.
        Stop twinStop = mapStop(stopResponse.getTwinStop());
        String stopAreaId = stopResponse.getStopAreaId();
        boolean disrupted = false;
        String favouriteId = stopResponse.getFavouriteId();
        PMR pmr = PMR.fromCode(stopResponse.getPmr());
        boolean terminus = false;
        // The disrupted, terminus and underground flags follow the same null-as-false rule as
        // detailAvailable.
        if (stopResponse.getDisrupted() != null && stopResponse.getDisrupted()) {
            disrupted = true;
        }
        if (stopResponse.isTerminus() != null && stopResponse.isTerminus()) {
            terminus = true;
        }

        LiftResponse lift = stopResponse.getLift();
        // Lift and escalator details are null when the response lacks them. Only the lift's status
        // string and the escalator's in and out statuses are carried over.
        StatusResponse liftInfo = lift == null ? null : new StatusResponse(lift.getStatus());

        EscalatorResponse escalatorResponse = stopResponse.getEscalator();
        StopExtraInfo escalatorInfo = null;
        if (escalatorResponse != null) {
            String statusIn = escalatorResponse.getStatusIn();
            String statusOut = escalatorResponse.getStatusOut();
            escalatorInfo = new StopExtraInfo(statusIn, statusOut);
        }

        boolean underground = stopResponse.getUnderground() != null && stopResponse.getUnderground();
        List disruptionResponses = stopResponse.getDisruptions();

        // Null disruption entries stay in alerts as null, so alerts has the same length and order
        // as the response list. Related stops go back through mapStops, which recurses into
        // mapStop.
        ArrayList alerts = new ArrayList();
        if (disruptionResponses != null) {
            Iterator disruptionIterator = disruptionResponses.iterator();
            while (disruptionIterator.hasNext()) {
                DisruptionResponse disruptionResponse = (DisruptionResponse) disruptionIterator.next();
                if (disruptionResponse == null) {
                    disruption = null;
                } else {
                    disruption = new Disruption(disruptionResponse.getId(), disruptionResponse.getHashId(), disruptionResponse.getTitle(), disruptionResponse.getType(), disruptionResponse.getMessageText(), disruptionResponse.getMessageHTML(), mapStops(disruptionResponse.getRelatedStops()), LineMapper.convertAll(disruptionResponse.getLines()), disruptionResponse.getFrom(), disruptionResponse.getTo());
                }
                alerts.add(disruption);
            }
        }

        // Disruption ids are passed through without conversion.
        List disruptionIds = stopResponse.getDisruptionIds();
        return new Stop(id, name, latLng, line, operator, direction, nextDepartures, type, connections, twinStop, stopAreaId, favouriteId, pmr, disrupted, terminus, liftInfo, escalatorInfo, underground, alerts, disruptionIds);
    }

    /**
     * Returns null for a null calendar. A null days list gives OccupancyGroups with no slots.
     */
    public static OccupancyGroups mapPatterns(ServiceCalendar response) {
        if (response == null) {
            return null;
        }
        List<OccupancyDayResponse> days = response.getDays();
        ArrayList<HourSlot> timeSlots = new ArrayList<>();
        if (days != null) {
            Iterator<OccupancyDayResponse> it = days.iterator();
            while (it.hasNext()) {
                // Day entries must be non-null, because next.getHours() is called on each one
                // directly. The same holds for every inner hour list, which is iterated without a
                // check.
                OccupancyDayResponse next = it.next();
                // hours keeps the nested grouping: one inner list of buckets for each group
                // returned by getHours(), in order.
                ArrayList hours = new ArrayList();
                if (next.getHours() != null) {
                    Iterator<List<OccupancyHourResponse>> hoursIterator = next.getHours().iterator();
                    while (hoursIterator.hasNext()) {
                        List<OccupancyHourResponse> hourResponses = hoursIterator.next();
                        ArrayList hourBuckets = new ArrayList();
                        Iterator<OccupancyHourResponse> hourIterator = hourResponses.iterator();
                        while (hourIterator.hasNext()) {
                            OccupancyHourResponse data = hourIterator.next();
                            OccupancyBucket bucket;
                            // A null hour entry becomes a null bucket and a null data object
                            // becomes a null Percentage, which keeps positions in the inner list.
                            // A null hour or occupancy number falls back to 0.0f, so an entry with
                            // hour null and occupancy 0.45 gives bucket(0.0f, Percentage(0.45f)).
                            if (data == null) {
                                bucket = null;
                            } else {
                                float hour = data.getHour() == null ? 0.0f : data.getHour().floatValue();
                                OccupancyDataResponse occupancyData = data.getData();
                                Percentage percentage;
                                if (occupancyData == null) {
                                    percentage = null;
                                } else {
                                    float occupancy = occupancyData.getOccupancy() == null ? 0.0f : occupancyData.getOccupancy().floatValue();
                                    percentage = new Percentage(occupancy);
                                }
                                bucket = new OccupancyBucket(hour, percentage);
                            }
                            hourBuckets.add(bucket);
                        }
                        hours.add(hourBuckets);
                    }
                }
                // Missing day fields get defaults: day 0, currentDay and valid false,
                // generalOccupancy 0.0f and generalStatus 0.
                timeSlots.add(new HourSlot(next.getDay() == null ? 0 : next.getDay(), next.getCurrentDay() != null && next.getCurrentDay(), next.getValid() != null && next.getValid(), next.getGeneralOccupancy() == null ? 0.0f : next.getGeneralOccupancy(), next.getGeneralStatus() == null ? 0 : next.getGeneralStatus(), hours));
            }
        }
        return new OccupancyGroups(timeSlots);
    }

    /**
     * favoriteStops must be non-null, because the for-each loop dereferences it. Each entry is
     * wrapped in a FavoriteLinePayload in the same order.
     */
    public static FavoriteStopsPayload toFavoriteStopsPayload(List<FavoriteLineData> favoriteStops) {
        ArrayList<FavoriteLinePayload> payloads = new ArrayList<>();
        for (FavoriteLineData lineData : favoriteStops) {
            payloads.add(new FavoriteLinePayload(lineData));
        }
        return new FavoriteStopsPayload(payloads);
    }
}
