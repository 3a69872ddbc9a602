/*
 * Holds the summary of one itinerary as an immutable value, built either from a server response or
 * from a Parcel, and writes itself back into a Parcel so it can travel between Android components.
 * The constructor that takes a response replaces null numbers with 0 and keeps the three time
 * strings as given, which may be null. The date accessors parse the stored strings on each call
 * and cache nothing.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import app.core.common.DateUtils;
import app.itinerary.data.ItinerarySummaryResponse;
import app.itinerary2.ItineraryParcelCreator;

/**
 * Totals of one itinerary: distance, delay, interchanges, walking distance, and its departure and
 * arrival times (ISO strings, parsed on demand). Missing numbers count as 0.
 */
public class ItinerarySummary implements Parcelable {
    /**
     * Parcelable requires this static field named CREATOR; the platform calls it to rebuild
     * instances from a Parcel.
     */
    public static final Creator<ItinerarySummary> CREATOR = new ItineraryParcelCreator(3);

    private final int distance;
    private final int delay;
    private final int interchanges;
    private final int walkingDistance;
    private final String departureTime;
    private final String arrivalTime;
    private final String serverTime;

    public ItinerarySummary(ItinerarySummaryResponse response) {
        // Unboxing a null Integer would throw, so each number is checked first: a response with no
        // delay gives a delay of 0.
        this.distance = response.getDistance() != null ? response.getDistance() : 0;
        this.delay = response.getDelay() != null ? response.getDelay() : 0;
        this.interchanges = response.getInterchanges() != null ? response.getInterchanges() : 0;
        this.walkingDistance = response.getWalkingDistance() != null ? response.getWalkingDistance() : 0;
        this.departureTime = response.getDepartureTime();
        this.arrivalTime = response.getArrivalTime();
        this.serverTime = response.getServerTime();
    }

    /** Reads in the order writeToParcel writes. */
    public ItinerarySummary(Parcel in) {
        // Four ints, then three strings; changing the order or the count here without the same
        // change in writeToParcel shifts every later field.
        this.distance = in.readInt();
        this.delay = in.readInt();
        this.interchanges = in.readInt();
        this.walkingDistance = in.readInt();
        this.departureTime = in.readString();
        this.arrivalTime = in.readString();
        this.serverTime = in.readString();
    }

    public int getDistance() { return distance; }
    public int getDelay() { return delay; }
    public int getInterchanges() { return interchanges; }
    public int getWalkingDistance() { return walkingDistance; }
    public String getDepartureTime() { return departureTime; }
    public String getArrivalTime() { return arrivalTime; }
    public String getServerTime() { return serverTime; }

    /** Departure as a date; null without a departure time. */
    public Date getParsedDepartureTime() { return departureTime == null ? null : DateUtils.parseIsoDate(departureTime); }
    /** Arrival as a date; null without an arrival time. */
    public Date getParsedArrivalTime() { return arrivalTime == null ? null : DateUtils.parseIsoDate(arrivalTime); }
    // The names the screens and bindings read the same two dates by.
    public Date getDate() { return getParsedDepartureTime(); }
    public Date getStartTime() { return getParsedDepartureTime(); }
    public Date getArrivalDate() { return getParsedArrivalTime(); }
    public Date getEndTime() { return getParsedArrivalTime(); }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(distance);
        dest.writeInt(delay);
        dest.writeInt(interchanges);
        dest.writeInt(walkingDistance);
        // writeString accepts null, so a missing time comes back as null after the round trip.
        dest.writeString(departureTime);
        dest.writeString(arrivalTime);
        dest.writeString(serverTime);
    }
}
