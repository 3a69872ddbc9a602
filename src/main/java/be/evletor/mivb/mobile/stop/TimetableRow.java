/*
 * A Parcelable timetable row made of an hour index plus that hour's list of minute items, built
 * from a TimetableHour or from a parcel. The parcel constructor reads the int and then the list,
 * matching writeToParcel's order.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelCreator;

import app.stop.TimetableHour;

public class TimetableRow implements Parcelable {
    public static final Parcelable.Creator<TimetableRow> CREATOR = new ParcelCreator(8);
    public final ArrayList items;
    public final int rowIndex;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.rowIndex);
        parcel.writeList(this.items);
    }

    public TimetableRow(Parcel in) {
        this.rowIndex = in.readInt();
        // Uses TimetableItem's class loader, so the elements read back are expected to be
        // TimetableItem instances.
        this.items = in.readArrayList(TimetableItem.class.getClassLoader());
    }

    public TimetableRow(TimetableHour hour) {
        this.rowIndex = hour.getHour();
        // Takes the hour's minutes list by reference, so the row and the hour share one list.
        this.items = hour.getMinutes();
    }
}
