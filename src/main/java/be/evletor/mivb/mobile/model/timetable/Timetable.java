/*
 * Holds the timetable for one stop and line: date, direction, terminus flag, type, destination,
 * rows of hours with their minutes, and notes. It is built from a Gson-parsed TimetableResponse by
 * converting each nested response into its Parcelable model, or rebuilt from a Parcel through
 * CREATOR. writeToParcel and the private Parcel constructor must keep the same field order,
 * including the int that carries the boolean, or every later field would be read into the wrong
 * slot.
 */
package be.evletor.mivb.mobile.model.timetable;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.timetable.network.response.TimetableNoteResponse;
import be.evletor.mivb.mobile.model.timetable.network.response.TimetableResponse;
import be.evletor.mivb.mobile.model.timetable.network.response.TimetableRowResponse;
import be.evletor.mivb.mobile.util.parcel.ParcelableList;

public class Timetable implements Parcelable {
    private String date;
    private String stopId;
    private String lineId;
    private String twinStopId;
    private String direction;
    private boolean isTerminus;
    private TimetableType type;
    private String destination;

    /**
     * Both lists start empty rather than null, so an instance from the no-arg constructor or from
     * a null response still yields lists from getTimes and getNotes.
     */
    private ParcelableList<TimetableRow> times = new ParcelableList<>();
    private ParcelableList<TimetableNote> notes = new ParcelableList<>();

    public String getDate() {
        return date;
    }

    public String getLineId() {
        return lineId;
    }

    public ParcelableList<TimetableNote> getNotes() {
        return notes;
    }

    public ParcelableList<TimetableRow> getTimes() {
        return times;
    }

    public String getTwinStopId() {
        return twinStopId;
    }

    public TimetableType getType() {
        return type;
    }

    public void setDate(String date) { this.date = date; }

    public void setTimes(ParcelableList<TimetableRow> times) {
        this.times = times;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.stopId);
        dest.writeString(this.lineId);
        dest.writeString(this.twinStopId);
        // The boolean travels as an int, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeInt(this.isTerminus ? 1 : 0);
        dest.writeString(this.date);
        dest.writeString(this.direction);
        // type, times and notes are nested Parcelables, each read back by readParcelable at the
        // same position in the sequence.
        dest.writeParcelable(this.type, flags);
        dest.writeParcelable(this.times, flags);
        dest.writeParcelable(this.notes, flags);
        dest.writeString(this.destination);
    }


    public Timetable() {
    }

    private Timetable(Parcel in) {
        this.stopId = in.readString();
        this.lineId = in.readString();
        this.twinStopId = in.readString();
        this.isTerminus = in.readInt() == 1;
        this.date = in.readString();
        this.direction = in.readString();
        this.type = in.readParcelable(TimetableType.class.getClassLoader());
        this.times = in.readParcelable(TimetableRow.class.getClassLoader());
        this.notes = in.readParcelable(TimetableNote.class.getClassLoader());
        this.destination = in.readString();
    }

    /**
     * With a null response every field keeps its default: strings null, isTerminus false, type
     * null and both lists empty. Otherwise the response's TYPE object, times and notes are used
     * directly, so all three must be non-null.
     */
    public Timetable(TimetableResponse timetableResponse) {
        if (timetableResponse != null) {
            this.date = timetableResponse.getDate();
            this.stopId = timetableResponse.getStopId();
            this.lineId = timetableResponse.getLineId();
            this.direction = timetableResponse.getDirection();
            this.twinStopId = timetableResponse.getTwinStopId();
            this.isTerminus = timetableResponse.getTerminus();
            this.type = new TimetableType(timetableResponse.getType());

            // Fresh lists replace the initial ones and receive one model per response entry in
            // response order; for example, three TIMES rows and two NOTES give three TimetableRow
            // and two TimetableNote entries.
            this.times = new ParcelableList<>();
            for (TimetableRowResponse rowResponse: timetableResponse.getTimes()){
                this.times.add(new TimetableRow(rowResponse));
            }

            this.notes = new ParcelableList<>();
            for (TimetableNoteResponse noteResponse: timetableResponse.getNotes()){
                this.notes.add(new TimetableNote(noteResponse));
            }

            this.destination = timetableResponse.getDestination();
        }
    }

    public static final Creator<Timetable> CREATOR = new Creator<Timetable>() {
        @Override
        public Timetable createFromParcel(Parcel source) {
            return new Timetable(source);
        }

        @Override
        public Timetable[] newArray(int size) {
            return new Timetable[size];
        }
    };
}
