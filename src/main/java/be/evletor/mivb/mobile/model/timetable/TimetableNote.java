/*
 * Holds one footnote of a timetable, pairing the id that TimetableItem entries refer to with its
 * description text. It is built from a TimetableNoteResponse, or from a Parcel that stores noteId
 * before description.
 */
package be.evletor.mivb.mobile.model.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.timetable.network.response.TimetableNoteResponse;

public class TimetableNote implements  Parcelable{
    private final String noteId;
    private final String description;

    public String getDescription() {
        return description;
    }

    public String getNoteId() {
        return noteId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.noteId);
        dest.writeString(this.description);
    }

    private TimetableNote(Parcel in) {
        this.noteId = in.readString();
        this.description = in.readString();
    }

    /**
     * noteResponse must be non-null; its values are taken as they are, so a key missing from the
     * JSON gives a null field here.
     */
    public TimetableNote(TimetableNoteResponse noteResponse) {
        this.noteId = noteResponse.getNoteId();
        this.description = noteResponse.getDescription();
    }

    public static final Creator<TimetableNote> CREATOR = new Creator<TimetableNote>() {
        @Override
        public TimetableNote createFromParcel(Parcel source) {
            return new TimetableNote(source);
        }

        @Override
        public TimetableNote[] newArray(int size) {
            return new TimetableNote[size];
        }
    };
}
