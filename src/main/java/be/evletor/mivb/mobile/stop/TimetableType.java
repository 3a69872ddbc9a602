/*
 * Carries a timetable type's colour and description, taken from a ColorLegend, and passes them
 * through a Parcel. A null legend gives a type whose two fields are both null.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import app.stop.ColorLegend;

/**
 * Colour and description of a timetable's type, as the TYPE entry of the timetable gives them.
 */
public class TimetableType implements Parcelable {
    public final String color;
    public final String description;

    public TimetableType(ColorLegend legend) {
        this.color = legend == null ? null : legend.getColor();
        this.description = legend == null ? null : legend.getDescription();
    }

    private TimetableType(Parcel in) {
        // Parcel strings may be null, so a null colour or description survives the round trip; the
        // read order must match writeToParcel.
        this.color = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(color);
        dest.writeString(description);
    }

    /**
     * Android finds this field by its name to rebuild instances from a Parcel.
     */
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
