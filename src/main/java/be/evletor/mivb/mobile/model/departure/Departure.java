/*
 * Parcelable model of one departure: line id, colours, mode, direction, next stop, current
 * position and the timing fields. It is built either from a network DepartureResponse or, through
 * CREATOR, from a Parcel. The response constructor copies strings directly and wraps the direction
 * and the two places in their Parcelable models only when present. writeToParcel and the Parcel
 * constructor must list fields in the same order, since a Parcel is read back by position.
 */
package be.evletor.mivb.mobile.model.departure;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.departure.network.DepartureResponse;
import be.evletor.mivb.mobile.model.place.Place;

public class Departure implements Parcelable {

    private final String id;
    private final String frontColor;
    private final String backColor;
    private final String mode;
    /**
     * These three are not final because the response constructor assigns them only inside null
     * checks.
     */
    private DepartureDirection direction;
    private Place nextStop;
    private Place currentPosition;
    private final String arrivalTime;
    private final String lastUpdate;
    private final String serverTime;
    private final String realTimeMessage;

    protected Departure(Parcel in) {
        this.id = in.readString();
        this.frontColor = in.readString();
        this.backColor = in.readString();
        this.mode = in.readString();
        // Nested objects are rebuilt with their own class loaders, and a null written by
        // writeParcelable reads back as null.
        this.direction = in.readParcelable(DepartureDirection.class.getClassLoader());
        this.nextStop = in.readParcelable(Place.class.getClassLoader());
        this.currentPosition = in.readParcelable(Place.class.getClassLoader());
        this.arrivalTime = in.readString();
        this.lastUpdate = in.readString();
        this.serverTime = in.readString();
        this.realTimeMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.frontColor);
        dest.writeString(this.backColor);
        dest.writeString(this.mode);
        dest.writeParcelable(this.direction, flags);
        dest.writeParcelable(this.nextStop, flags);
        dest.writeParcelable(this.currentPosition, flags);
        dest.writeString(this.arrivalTime);
        dest.writeString(this.lastUpdate);
        dest.writeString(this.serverTime);
        dest.writeString(this.realTimeMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Departure> CREATOR = new Creator<Departure>() {
        @Override
        public Departure createFromParcel(Parcel source) {
            return new Departure(source);
        }

        @Override
        public Departure[] newArray(int size) {
            return new Departure[size];
        }
    };

    /**
     * Expects a non-null response. Each nested object is converted only when the response has it,
     * so a reply without NEXT_STOP, for example, leaves nextStop null.
     */
    public Departure(DepartureResponse response) {
        this.id = response.getId();
        this.frontColor = response.getFrontColor();
        this.backColor = response.getBackColor();
        this.mode = response.getMode();
        if(response.getDirection() != null) {
            this.direction = new DepartureDirection(response.getDirection());
        }
        if(response.getNextStop() != null) {
            this.nextStop = new Place(response.getNextStop());
        }
        if(response.getCurrentPosition() != null) {
            this.currentPosition = new Place(response.getCurrentPosition());
        }
        // serverTime comes from getServerTime, which returns the response's NOW value.
        this.arrivalTime = response.getArrivalTime();
        this.lastUpdate = response.getLastUpdate();
        this.serverTime = response.getServerTime();
        this.realTimeMessage = response.getRealTimeMessage();
    }
}
