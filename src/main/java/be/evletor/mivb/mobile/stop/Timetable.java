/*
 * A Parcelable timetable built from a TimetableEntry: scalar fields are copied across, each
 * TimetableHour becomes a TimetableRow, and each TimetableNote2 becomes a TimetableNote. The
 * no-argument constructor gives empty row and note lists, while Timetable(int) leaves them null.
 * writeToParcel emits ten values in a fixed order that does not follow declaration order, and any
 * reader must match it.
 */
package be.evletor.mivb.mobile.stop;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import parcel.ParcelCreator;

import app.stop.TimetableEntry;
import app.stop.TimetableHour;
import app.stop.TimetableNote2;

public class Timetable implements Parcelable {
    public static final Parcelable.Creator<Timetable> CREATOR = new ParcelCreator(5);
    public String direction;
    public String dayName;
    public String periodLabel;
    public String lineName;
    public boolean isValid;
    public String lineNumber;
    public TimetableType type;
    public ArrayList<TimetableRow> rows;
    public ArrayList<TimetableNote> notes;
    public String summary;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.direction);
        parcel.writeString(this.dayName);
        parcel.writeString(this.lineName);
        parcel.writeInt(this.isValid ? 1 : 0);
        parcel.writeString(this.lineNumber);
        // periodLabel is written after lineNumber, not where it is declared, so a reader must
        // follow this sequence.
        parcel.writeString(this.periodLabel);
        // type goes through writeParcelable, so TimetableType must remain Parcelable.
        parcel.writeParcelable(this.type, flags);
        parcel.writeList(this.rows);
        parcel.writeList(this.notes);
        parcel.writeString(this.summary);
    }

    /**
     * Each getter lands in the field named on its own line, and the pairing does not follow
     * matching names. To know what a field holds, read the assignment rather than the field name.
     */
    public Timetable(TimetableEntry entry) {
        this.notes = new ArrayList<>();
        this.rows = new ArrayList<>();
        if (entry != null) {
            this.direction = entry.getDate();
            this.dayName = entry.getStopId();
            this.lineName = entry.getLineId();
            this.lineNumber = entry.getDirection();
            this.periodLabel = entry.getTwinStopId();
            this.isValid = entry.isTerminus();
            this.type = new TimetableType(entry.getType());
            this.rows = new ArrayList<>();
            // Times and notes are cast to ArrayList and iterated without null checks, so an entry
            // must supply both as ArrayList instances. An empty list simply yields no rows or no
            // notes.
            for (TimetableHour hour : (ArrayList<TimetableHour>) entry.getTimes()) {
                this.rows.add(new TimetableRow(hour));
            }
            this.notes = new ArrayList<>();
            for (TimetableNote2 note : (ArrayList<TimetableNote2>) entry.getNotes()) {
                this.notes.add(new TimetableNote(note));
            }
            this.summary = entry.getDestination();
        }
    }

    public Timetable() {
        this.notes = new ArrayList<>();
        this.rows = new ArrayList<>();
    }

    // Leaves the row and note lists unset.
    public Timetable(int i) {
    }
}
