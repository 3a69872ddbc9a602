/*
 * Holds one hour of a timetable with its list of minute entries, built from a TimetableRowResponse
 * or rebuilt from a Parcel that stores the hour before the minute list.
 */
package be.evletor.mivb.mobile.model.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.timetable.network.response.TimetableRowResponse;
import be.evletor.mivb.mobile.util.parcel.ParcelableList;

public class TimetableRow implements Parcelable {
    /**
     * Integer.MIN_VALUE when the response had no HOUR key, carried over from
     * TimetableRowResponse's default.
     */
    private final int hour;
    private final ParcelableList<TimetableItem> minutes;

    public int getHour() {
        return hour;
    }

    public ParcelableList<TimetableItem> getMinutes() {
        return minutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hour);
        dest.writeParcelable(this.minutes, flags);
    }

    private TimetableRow(Parcel in) {
        this.hour = in.readInt();
        this.minutes = in.readParcelable(TimetableItem.class.getClassLoader());
    }

    /**
     * Keeps the response's own minute list object rather than a copy, so a change made through
     * either one is seen by both; it is null when the JSON had no MINUTES key.
     */
    public TimetableRow(TimetableRowResponse timetableRowResponse) {
        this.hour = timetableRowResponse.getHour();
        this.minutes = timetableRowResponse.getMinutes();
    }

    public static final Creator<TimetableRow> CREATOR = new Creator<TimetableRow>() {
        @Override
        public TimetableRow createFromParcel(Parcel source) {
            return new TimetableRow(source);
        }

        @Override
        public TimetableRow[] newArray(int size) {
            return new TimetableRow[size];
        }
    };
}
