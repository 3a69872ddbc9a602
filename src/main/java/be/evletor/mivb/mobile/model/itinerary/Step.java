/*
 * Turns one itinerary leg from a network StepResponse into a parcelable model object, wrapping the
 * origin place, destination place, line and shape points in their model types. The departure and
 * arrival times stay as raw strings. Each is parsed by DateParser only when its getter is first
 * called, and the result is cached in a transient field that is not written to the parcel, so a
 * Step rebuilt from a Parcel parses again when asked. writeToParcel and the Parcel constructor
 * must read and write the fields in the same order.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.itinerary.network.response.StepResponse;
import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.line.network.response.LatLngResponse;
import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.util.DateParser;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Step implements Parcelable {

    /**
     * Maps the server's type strings to constants. Step itself keeps the raw string in its type
     * field.
     */
    public static enum Type {
        NONE("NONE"),
        WALK("WALK"),
        ROUTE("ROUTE"),
        WAIT("WAIT");

        /**
         * Filled by the static block below. That block runs after every enum constant has been
         * built, so values() already returns all four.
         */
        private static final Map<String, Type> MAPPER = new HashMap<>();

        static {
            for (Type type : Type.values()) {
                MAPPER.put(type.type, type);
            }
        }

        /**
         * Returns null for null or for any string not in the map. For example, "walk" in lower
         * case gives null, while "WALK" gives WALK.
         */
        public static Type parse(String type) {
            return MAPPER.get(type);
        }

        private final String type;

        private Type(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public static final Creator<Step> CREATOR = new Creator<Step>() {
        @Override
        public Step createFromParcel(Parcel source) {
            return new Step(source);
        }

        @Override
        public Step[] newArray(int size) {
            return new Step[size];
        }
    };
    private final Place from;
    private final Place destination;
    private final Line line;
    private final int distance;
    private final String departureTime;
    /**
     * Null until getParsedDepartureTime first succeeds, and null again after unparcelling because
     * transient fields are not written to the parcel.
     */
    private transient Date mParsedDepartureDate;

    private final String arrivalTime;
    private transient Date mParsedArrivalDate;

    private final ArrayList<String> instructions;
    private final ParcelableList<LatLng> polylines;
    private final String type;

    /**
     * The response must carry a non-null shape-point list, because the loop iterates it directly.
     * The instructions list is kept by reference, so it is the same list object the response
     * holds.
     */
    public Step(StepResponse response) {
        this.from = new Place(response.getFrom());
        this.destination = new Place(response.getDestination());
        this.line = new Line(response.getLine());
        this.distance = response.getDistance();
        this.departureTime = response.getDepartureTime();
        this.arrivalTime = response.getArrivalTime();
        this.instructions = response.getInstructions();
        this.polylines = new ParcelableList<>();
        for (LatLngResponse polyline : response.getPolylines()) {
            polylines.add(new LatLng(polyline));
        }
        this.type = response.getType();
    }

    public Place getDestination() {
        return destination;
    }

    public int getDistance() {
        return distance;
    }

    public Place getFrom() {
        return from;
    }

    public ArrayList<String> getInstructions() {
        return instructions;
    }

    public Line getLine() {
        return line;
    }

    /**
     * If arrivalTime is null this returns null without calling the parser. If DateParser returns
     * null, the cache stays empty and every later call parses again.
     */
    public Date getParsedArrivalTime() {
        if (mParsedArrivalDate == null && arrivalTime != null) {
            mParsedArrivalDate = DateParser.parse(arrivalTime);
        }

        return mParsedArrivalDate;
    }

    public Date getParsedDepartureTime() {
        if (mParsedDepartureDate == null && departureTime != null) {
            mParsedDepartureDate = DateParser.parse(departureTime);
        }

        return mParsedDepartureDate;
    }

    public ParcelableList<LatLng> getPolylines() {
        return polylines;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in Step(Parcel). Swapping any two calls would make
     * the constructor read values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.from, flags);
        dest.writeParcelable(this.destination, flags);
        dest.writeParcelable(this.line, flags);
        dest.writeInt(this.distance);
        dest.writeString(this.departureTime);
        dest.writeString(this.arrivalTime);
        dest.writeStringList(this.instructions);
        dest.writeParcelable(this.polylines, flags);
        dest.writeString(this.type);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. The parsed-date caches
     * start empty.
     */
    protected Step(Parcel in) {
        this.from = in.readParcelable(Place.class.getClassLoader());
        this.destination = in.readParcelable(Place.class.getClassLoader());
        this.line = in.readParcelable(Line.class.getClassLoader());
        this.distance = in.readInt();
        this.departureTime = in.readString();
        this.arrivalTime = in.readString();
        this.instructions = in.createStringArrayList();
        this.polylines = in.readParcelable(LatLng.class.getClassLoader());
        this.type = in.readString();
    }
}
