/*
 * Immutable model of one itinerary leg: origin and destination places, an optional line, a
 * distance, ISO departure and arrival strings, instruction texts, path points and a type string.
 * It is built from a StepResponse or restored from a Parcel. The response constructor converts
 * nested responses into app models and fills in defaults where values are missing. Parsed dates
 * are computed on first request and cached, and the nested Type enum maps the type string to a
 * constant.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.line.Departure;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.Terminal;
import be.evletor.mivb.mobile.stop.Stop;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.itinerary2.ItineraryParcelCreator;

import app.itinerary.data.LineResponse;
import app.itinerary.data.StepResponse;

import app.api.response.DepartureResponse;
import app.api.response.DirectionResponse;

import app.core.common.DateUtils;


import response.model.StopResponse;

import location.LocationResponse;

public class Step implements Parcelable {

    private final Place from;

    private final Place destination;

    private final Line line;

    private final int distance;

    private final String departureTime;

    private final String arrivalTime;

    private final ArrayList<String> instructions;

    private final ArrayList<LatLng> polylines;

    private final String type;

    /**
     * Transient cache for getParsedDepartureTime. It is not parcelled, so after a round trip it
     * starts null and is rebuilt from departureTime on first use.
     */
    private transient Date mParsedDepartureDate;

    private transient Date mParsedArrivalDate;

    public static final Parcelable.Creator<Step> CREATOR = new ItineraryParcelCreator(8);

    public Step(final StepResponse step) {
        this.from = new Place(step.getOrigin());
        this.destination = new Place(step.getDestination());

        LineResponse lineResponse = step.getLine();

        // When the response has no line, line is null. Otherwise, null stop or departure lists
        // stay null rather than becoming empty.
        if (step.getLine() != null && lineResponse != null) {

            List<StopResponse> stopResponseList = lineResponse.getStops();
            ArrayList<Stop> stops = null;
            if (stopResponseList != null) {
                stops = new ArrayList<Stop>(stopResponseList.size());
                for (StopResponse stopResponse : stopResponseList) {
                    stops.add(new Stop(stopResponse));
                }
            }

            List<DepartureResponse> departureResponseList = lineResponse.getDepartures();
            ArrayList<Departure> departures = null;
            if (departureResponseList != null) {
                departures = new ArrayList<Departure>(departureResponseList.size());
                for (DepartureResponse departureResponse : departureResponseList) {
                    departures.add(new Departure(departureResponse));
                }
            }

            DirectionResponse directionResponse = lineResponse.getDirection();

            // A missing direction passes a null id, a missing occupancy status becomes 0, and a
            // missing detail flag becomes false.
            this.line = new Line(
                    lineResponse.getId(),
                    lineResponse.getName(),
                    lineResponse.getType(),
                    new Terminal(lineResponse.getTerminalA()),
                    new Terminal(lineResponse.getTerminalB()),
                    lineResponse.getFrontColor(),
                    lineResponse.getBackColor(),
                    lineResponse.getMode(),
                    lineResponse.getOperator(),
                    stops,
                    departures,
                    directionResponse != null ? directionResponse.getId() : null,
                    lineResponse.getFavoriteId(),
                    lineResponse.getPmr(),
                    lineResponse.getOccupancyStatus() != null ? lineResponse.getOccupancyStatus() : 0,
                    lineResponse.getDetailAvailable() != null ? lineResponse.getDetailAvailable() : false
            );
        } else {
            this.line = null;
        }

        // A null distance becomes 0, so getDistance never needs a null check.
        this.distance = step.getDistance() == null ? 0 : step.getDistance();
        this.departureTime = step.getDepartureTime();
        this.arrivalTime = step.getArrivalTime();
        this.instructions = step.getInstructions();

        // This constructor always yields a non-null list; with no points in the response it is
        // simply empty.
        this.polylines = new ArrayList<>();
        if (step.getPolylines() != null) {
            for (LocationResponse locationResponse : step.getPolylines()) {
                this.polylines.add(new LatLng(locationResponse));
            }
        }

        this.type = step.getType();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Place getDestination() {
        return this.destination;
    }

    public int getDistance() {
        return this.distance;
    }

    public Place getFrom() {
        return this.from;
    }

    public ArrayList<String> getInstructions() {
        return this.instructions;
    }

    public Line getLine() {
        return this.line;
    }

    public Date getParsedArrivalTime() {
        // Parsing runs only while the cache is null and a string exists. If parseIsoDate returns
        // null, the next call tries again, and a null arrivalTime yields null.
        if (this.mParsedArrivalDate == null && this.arrivalTime != null) {
            this.mParsedArrivalDate = DateUtils.parseIsoDate(this.arrivalTime);
        }
        return this.mParsedArrivalDate;
    }

    public Date getParsedDepartureTime() {
        if (this.mParsedDepartureDate == null && this.departureTime != null) {
            this.mParsedDepartureDate = DateUtils.parseIsoDate(this.departureTime);
        }
        return this.mParsedDepartureDate;
    }

    public ArrayList<LatLng> getPolylines() {
        return this.polylines;
    }

    public String getType() {
        return this.type;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeParcelable(this.line, flags);
        dest.writeInt(this.distance);
        dest.writeString(this.departureTime);
        dest.writeString(this.arrivalTime);
        dest.writeStringList(this.instructions);
        dest.writeList(this.polylines);
        dest.writeString(this.type);
    }

    public Step(final Parcel in) {
        this.from = in.readParcelable(Place.class.getClassLoader());
        this.destination = in.readParcelable(Place.class.getClassLoader());
        this.line = in.readParcelable(Line.class.getClassLoader());
        this.distance = in.readInt();
        this.departureTime = in.readString();
        this.arrivalTime = in.readString();
        // Paired with writeStringList, so a null instructions list is written as a null marker and
        // read back as null.
        this.instructions = in.createStringArrayList();
        this.polylines = in.readArrayList(LatLng.class.getClassLoader());
        this.type = in.readString();
    }

    /**
     * Type strings a step can carry; each constant's value equals its name.
     */
    public enum Type {

        NONE("NONE"), WALK("WALK"), ROUTE("ROUTE"), WAIT("WAIT");

        public final String value;
        /**
         * Filled once by the static block from every constant's value, which gives fromValue a
         * lookup by string.
         */
        public final static HashMap valuesByName = new HashMap();

        static {
            for (final Type type : Type.values()) {
                Type.valuesByName.put(type.value, type);
            }
        }

        private Type(final String value) {
            this.value = value;
        }

        /**
         * Returns null for any string that is not one of the four values, null included, and the
         * caller must handle that.
         */
        public static Type fromValue(final String value) {
            return (Type) Type.valuesByName.get(value);
        }

        @Override
        public final String toString() {
            return this.value;
        }
    }
}
