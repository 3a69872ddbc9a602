/*
 * An immutable Parcelable note that pairs a code with its text, built from a TimetableNote2 or
 * from a parcel. The parcel constructor reads the code and then the text, matching the order
 * writeToParcel uses.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelCreator;

import app.stop.TimetableNote2;

public class TimetableNote implements Parcelable {
    public static final Parcelable.Creator<TimetableNote> CREATOR = new ParcelCreator(7);
    public final String code;
    public final String text;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.text);
    }

    public TimetableNote(Parcel in) {
        this.code = in.readString();
        this.text = in.readString();
    }

    /**
     * Requires a non-null note, since both getters are called with no check. The two fields are
     * set once here and never change.
     */
    public TimetableNote(TimetableNote2 note) {
        this.code = note.getNoteId();
        this.text = note.getDescription();
    }
}
