/*
 * Holds one minute entry of a timetable row: the MINUTE value and an optional NOTE_INDEX id
 * matching a TimetableNote's noteId. Gson fills it from JSON, and it is parcelled as an int
 * followed by a string.
 */
package be.evletor.mivb.mobile.model.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimetableItem implements Parcelable {
    /**
     * Integer.MIN_VALUE marks a minute the JSON did not supply, because Gson builds the object
     * through the no-arg constructor and leaves this initial value when MINUTE is absent.
     */
    @SerializedName("MINUTE")
    @Expose
    private int mItem = Integer.MIN_VALUE;

    @SerializedName("NOTE_INDEX")
    @Expose
    private String mNoteId;

    @Keep
    public TimetableItem() {
    }

    public int getItem() {
        return mItem;
    }

    public String getNoteId(){
        return this.mNoteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mItem);
        dest.writeString(this.mNoteId);
    }

    private TimetableItem(Parcel in) {
        this.mItem = in.readInt();
        this.mNoteId = in.readString();
    }

    public static final Parcelable.Creator<TimetableItem> CREATOR = new Parcelable.Creator<TimetableItem>() {
        public TimetableItem createFromParcel(Parcel source) {
            return new TimetableItem(source);
        }

        public TimetableItem[] newArray(int size) {
            return new TimetableItem[size];
        }
    };
}
