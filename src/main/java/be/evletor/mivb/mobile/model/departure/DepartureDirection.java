/*
 * Parcelable name and id of a departure's direction, created from a DepartureDirectionResponse or
 * rebuilt by CREATOR from a Parcel.
 */
package be.evletor.mivb.mobile.model.departure;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.departure.network.DepartureDirectionResponse;

public class DepartureDirection implements Parcelable {

    private final String name;
    private final String id;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
    }

    /**
     * Private so that only CREATOR uses it. It reads name before id to match writeToParcel;
     * swapping either order would swap the two values.
     */
    private DepartureDirection(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DepartureDirection> CREATOR = new Creator<DepartureDirection>() {
        @Override
        public DepartureDirection createFromParcel(Parcel source) {
            return new DepartureDirection(source);
        }

        @Override
        public DepartureDirection[] newArray(int size) {
            return new DepartureDirection[size];
        }
    };

    /**
     * Dereferences the response, so callers must pass a non-null one, as Departure does after its
     * null check.
     */
    public DepartureDirection(DepartureDirectionResponse response) {
        this.id = response.getId();
        this.name = response.getName();
    }
}
