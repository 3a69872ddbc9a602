/*
 * Holds one coming departure and lets it cross Android component boundaries as a Parcelable. Both
 * public constructors end in the seven-argument one, so time and destination are always copies of
 * arrivalTime and direction, and the parcel carries neither of them. lineId is the one mutable
 * field: it is set after construction and travels as the last parcel entry.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import response.model.DepartureResponse;

/**
 * One coming departure at a stop. The backend gives its arrival time as the minutes left before
 * the vehicle leaves ("0" for now); time holds the same text for the screens that show it.
 */
public class StopNextDeparture implements Parcelable {
    public final String arrivalTime;
    public final String message;
    public final String direction;
    public final String theoreticalTime;
    public final int delay;
    public final int platform;
    public final boolean realtime;
    public final String time;
    public final String destination;
    public String lineId;

    public StopNextDeparture(String arrivalTime, String message, String direction, String theoreticalTime,
                             int delay, int platform, boolean realtime) {
        this.arrivalTime = arrivalTime;
        this.message = message;
        this.direction = direction;
        this.theoreticalTime = theoreticalTime;
        this.delay = delay;
        this.platform = platform;
        this.realtime = realtime;
        // Rebuilding from arrivalTime and direction restores these two copies, which is why
        // writeToParcel skips them.
        this.time = arrivalTime;
        this.destination = direction;
    }

    /**
     * A null delay or platform becomes 0, as StopMapper does.
     */
    public StopNextDeparture(DepartureResponse response) {
        // A departure built from a response is always marked realtime.
        this(response.getArrivalTime(), response.getMessage(), response.getDirection(), response.getTheoreticalTime(),
                response.getDelay() == null ? 0 : response.getDelay(),
                response.getPlatform() == null ? 0 : response.getPlatform(), true);
    }

    private StopNextDeparture(Parcel in) {
        // Java evaluates these arguments left to right, so the reads follow the write order of
        // writeToParcel; any nonzero realtime byte reads as true.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt(),
                in.readByte() != 0);
        this.lineId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor read for read; a new field goes in the same
        // place in both.
        dest.writeString(arrivalTime);
        dest.writeString(message);
        dest.writeString(direction);
        dest.writeString(theoreticalTime);
        dest.writeInt(delay);
        dest.writeInt(platform);
        dest.writeByte((byte) (realtime ? 1 : 0));
        dest.writeString(lineId);
    }

    public static final Creator<StopNextDeparture> CREATOR = new Creator<StopNextDeparture>() {
        @Override
        public StopNextDeparture createFromParcel(Parcel source) {
            return new StopNextDeparture(source);
        }

        @Override
        public StopNextDeparture[] newArray(int size) {
            return new StopNextDeparture[size];
        }
    };
}
