/*
 * Summary figures for one itinerary: four integer measures and three time strings taken from the
 * response. The arrival and departure strings are parsed into Date objects only when first
 * requested, and the results are cached. Only the raw fields travel through a Parcel, ints first
 * and then strings. A restored instance therefore re-parses its dates on first use.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.itinerary.network.response.ItinerarySummaryResponse;
import be.evletor.mivb.mobile.util.DateParser;

import java.util.Date;

/**
 * Provides the itinerary summary information.
 */
public class ItinerarySummary implements Parcelable{
    public static final Creator<ItinerarySummary> CREATOR = new Creator<ItinerarySummary>() {
        @Override
        public ItinerarySummary createFromParcel(Parcel source) {
            return new ItinerarySummary(source);
        }

        @Override
        public ItinerarySummary[] newArray(int size) {
            return new ItinerarySummary[size];
        }
    };
    /**
     * All seven data fields are final and set only by the two constructors.
     */
    private final int distance;
    private final int delay;
    private final int interchanges;
    private final int walkingDistance;
    private final String departureTime;
    private final String arrivalTime;
    private final String serverTime;
    /**
     * Lazily filled caches. They are not parcelled, and transient keeps them out of Gson and Java
     * serialization, so a rebuilt object starts with them null.
     */
    private transient Date parsedArrivalDate;
    private transient Date parsedDepartureDate;

    public ItinerarySummary(ItinerarySummaryResponse response) {
        this.distance = response.getDistance();
        this.delay = response.getDelay();
        this.interchanges = response.getInterchanges();
        this.walkingDistance = response.getWalkingDistance();
        this.departureTime = response.getDepartureTime();
        this.arrivalTime = response.getArrivalTime();
        this.serverTime = response.getServerTime();
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public Date getParsedArrivalTime(){
        // A null arrival string leaves the cache null and returns null. If DateParser yields null,
        // parsing is tried again on the next call.
        if (parsedArrivalDate == null){
            if(arrivalTime != null)
                parsedArrivalDate = DateParser.parse(arrivalTime);
        }
        return parsedArrivalDate;
    }

    public Date getParsedDepartureTime(){
        // Same lazy caching as the arrival time, applied to departureTime.
        if (parsedDepartureDate == null){
            if(departureTime != null)
                parsedDepartureDate = DateParser.parse(departureTime);
        }
        return parsedDepartureDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order distance, delay, interchanges, walkingDistance, departureTime,
        // arrivalTime, serverTime. The Parcel constructor reads in exactly this order.
        dest.writeInt(this.distance);
        dest.writeInt(this.delay);
        dest.writeInt(this.interchanges);
        dest.writeInt(this.walkingDistance);
        dest.writeString(this.departureTime);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.serverTime);
    }

    ItinerarySummary(Parcel in) {
        this.distance = in.readInt();
        this.delay = in.readInt();
        this.interchanges = in.readInt();
        this.walkingDistance = in.readInt();
        this.departureTime = in.readString();
        this.arrivalTime = in.readString();
        this.serverTime = in.readString();
    }
}
