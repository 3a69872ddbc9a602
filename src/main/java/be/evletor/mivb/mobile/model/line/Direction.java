/*
 * Holds a direction as an id plus a display name, built from a request, a response, a terminal or
 * plain strings. It is written to and read from an Android Parcel as two strings. Line keeps one
 * of these, and its id is what Line.getTerminalDestination passes to DirectionType.parse.
 */
package be.evletor.mivb.mobile.model.line;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.line.network.request.DirectionRequest;
import be.evletor.mivb.mobile.model.line.network.response.DirectionResponse;
import be.evletor.mivb.mobile.model.line.network.response.TerminalResponse;

public class Direction implements Parcelable {

    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(name);
    }

    public static final Creator<Direction> CREATOR = new Creator<Direction>() {
        public Direction createFromParcel(Parcel parcel) {
            return new Direction(parcel);
        }

        public Direction[] newArray(int i) {
            return new Direction[i];
        }
    };

    /**
     * Reads id and then name, the same order writeToParcel uses. Line rebuilds its own direction
     * through CREATOR with this constructor.
     */
    Direction(Parcel parcel) {
        id = parcel.readString();
        name = parcel.readString();
    }

    public Direction(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Direction(DirectionRequest directionRequest) {
        id = directionRequest.getId();
        name = directionRequest.getName();
    }

    /**
     * A null response leaves both id and name null rather than throwing.
     * Line.getTerminalDestination then gets a null id from DirectionType.parse and falls back to
     * terminal B.
     */
    public Direction(final DirectionResponse directionResponse) {
        if (directionResponse != null) {
            id = directionResponse.getId();
            name = directionResponse.getName();
        }
    }

    /**
     * This constructor reads from its argument directly, so a null terminal throws
     * NullPointerException, unlike the DirectionResponse constructor.
     */
    public Direction(final TerminalResponse terminalResponse) {
        id = terminalResponse.getId();
        name = terminalResponse.getName();
    }
}
