/*
 * Parcelable pair of origin and destination strings. It can be built from two strings, from a
 * Parcel, or from a DirectionResponse, which maps its id to origin and its name to destination.
 */
package be.evletor.mivb.mobile.line;

import android.os.Parcel;
import android.os.Parcelable;

import app.api.response.DirectionResponse;
import parcel.ParcelableCreator;

public class DepartureDirection implements Parcelable {

    public static final Creator<DepartureDirection> CREATOR = new ParcelableCreator(7);

    public final String destination;
    public final String origin;

    public DepartureDirection(String origin, String destination) {
        this.origin = origin;
        this.destination = destination;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Destination is written before origin, and the Parcel constructor reads them in the same
        // order, so both places must change together.
        parcel.writeString(this.destination);
        parcel.writeString(this.origin);
    }

    public DepartureDirection(Parcel parcel) {
        this.destination = parcel.readString();
        this.origin = parcel.readString();
    }

    public DepartureDirection(DirectionResponse directionResponse) {
        this.origin = directionResponse.getId();
        this.destination = directionResponse.getName();
    }
}
