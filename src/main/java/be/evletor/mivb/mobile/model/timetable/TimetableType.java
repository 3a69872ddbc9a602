/*
 * Holds the kind of a timetable as a color string and a description, taken from a
 * TimetableTypeResponse or from a Parcel that stores color before description. Only the color has
 * a getter, but the description is still written to and read from the Parcel.
 */
package be.evletor.mivb.mobile.model.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.timetable.network.response.TimetableTypeResponse;

public class TimetableType implements Parcelable {
    private final String color;
    private final String description;

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.color);
        dest.writeString(this.description);
    }

    private TimetableType(Parcel in) {
        this.color = in.readString();
        this.description = in.readString();
    }

    /**
     * typeResponse must be non-null; Timetable passes the response's TYPE object here without a
     * check.
     */
    public TimetableType(TimetableTypeResponse typeResponse) {
        color = typeResponse.getColor();
        description = typeResponse.getDescription();
    }

    public static final Creator<TimetableType> CREATOR = new Creator<TimetableType>() {
        @Override
        public TimetableType createFromParcel(Parcel source) {
            return new TimetableType(source);
        }

        @Override
        public TimetableType[] newArray(int size) {
            return new TimetableType[size];
        }
    };
}
