/*
 * A Parcelable minute entry within a timetable row, filled by Gson through the exposed MINUTE and
 * NOTE_INDEX fields or rebuilt from a parcel. The parcel constructor reads the int and then the
 * string, the same order writeToParcel writes them.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import parcel.ParcelCreator;

public class TimetableItem implements Parcelable {
    public static final Parcelable.Creator<TimetableItem> CREATOR = new ParcelCreator(6);
    @Expose
    @SerializedName("MINUTE")
    private int mItem = Integer.MIN_VALUE;
    @Expose
    @SerializedName("NOTE_INDEX")
    private String mNoteId;

    public final int getMinute() {
        return this.mItem;
    }

    public final String getNoteId() {
        return this.mNoteId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.mItem);
        parcel.writeString(this.mNoteId);
    }

    public TimetableItem(Parcel in) {
        this.mItem = in.readInt();
        this.mNoteId = in.readString();
    }

    @Keep
    public TimetableItem() {
    }
}
