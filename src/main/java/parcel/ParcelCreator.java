/*
 * Rebuilds stop and timetable models from a Parcel, with one creator instance per kind. Kinds 1,
 * 6, 7 and 8 hand the parcel to the model's own constructor, while kinds 2, 3 and 5 are filled
 * field by field here. A Parcel carries no field names, so one read out of order shifts every
 * later value into the wrong field.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.common.PMR;
import be.evletor.mivb.mobile.disruption.Disruption;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.stop.BaseStop;
import be.evletor.mivb.mobile.stop.Stop;
import be.evletor.mivb.mobile.stop.StopDeparture;
import be.evletor.mivb.mobile.stop.StopNextDeparture;
import be.evletor.mivb.mobile.stop.Timetable;
import be.evletor.mivb.mobile.stop.TimetableItem;
import be.evletor.mivb.mobile.stop.TimetableNote;
import be.evletor.mivb.mobile.stop.TimetableRow;
import be.evletor.mivb.mobile.stop.TimetableType;

/**
 * Parcelable.Creator shared by the stop and timetable models; kind names the model, and each
 * branch reads the fields in the order that model's writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        // Kinds 1 to 3 and 5 to 8 are served; any other kind, such as 4, reaches the default and
        // throws.
        switch (kind) {
            case 1:
                return new BaseStop(in);
            case 2: {
                Stop stop = new Stop();
                stop.name = in.readString();
                stop.code = in.readString();
                stop.stopId = in.readString();
                stop.location = in.readParcelable(LatLng.class.getClassLoader());
                // readList appends into the list it is given, so the list is created before
                // reading.
                stop.lines = new ArrayList<>();
                in.readList(stop.lines, Line.class.getClassLoader());
                stop.reverseStop = in.readParcelable(Stop.class.getClassLoader());
                stop.alias = in.readString();
                stop.line = in.readParcelable(Line.class.getClassLoader());
                stop.note = in.readString();
                // pmr comes back through Java serialization and is cast to PMR.
                stop.pmr = (PMR) in.readSerializable();
                // Booleans use two encodings here: hasAlert was written as an int and only 1 reads
                // true, while highlighted was written as a byte and any non-zero byte reads true.
                stop.hasAlert = in.readInt() == 1;
                stop.direction = in.readString();
                stop.highlighted = in.readByte() != 0;
                return stop;
            }
            case 3: {
                StopDeparture departure = new StopDeparture();
                // The three lists are created first because readList and readStringList fill the
                // list passed in instead of returning one.
                departure.disruptions = new ArrayList<>();
                departure.tags = new ArrayList<>();
                departure.nextDepartures = new ArrayList<>();
                departure.code = in.readString();
                departure.label = in.readString();
                departure.stopId = in.readString();
                departure.name = in.readString();
                departure.location = in.readParcelable(LatLng.class.getClassLoader());
                departure.description = in.readString();
                departure.direction = in.readString();
                departure.hasLiveData = in.readInt() == 1;
                departure.hasAlert = in.readInt() == 1;
                // disruptions, tags and nextDepartures are read between the scalar fields, so
                // their positions in writeToParcel must match exactly.
                in.readList(departure.disruptions, Disruption.class.getClassLoader());
                in.readStringList(departure.tags);
                departure.pmr = (PMR) in.readSerializable();
                in.readList(departure.nextDepartures, StopNextDeparture.class.getClassLoader());
                return departure;
            }
            case 5: {
                Timetable timetable = new Timetable();
                timetable.direction = in.readString();
                timetable.dayName = in.readString();
                timetable.lineName = in.readString();
                timetable.isValid = in.readInt() == 1;
                timetable.lineNumber = in.readString();
                timetable.periodLabel = in.readString();
                timetable.type = in.readParcelable(TimetableType.class.getClassLoader());
                // rows and notes are read into whatever lists the Timetable holds after
                // construction; this branch creates no list for them.
                in.readList(timetable.rows, TimetableRow.class.getClassLoader());
                in.readList(timetable.notes, TimetableNote.class.getClassLoader());
                timetable.summary = in.readString();
                return timetable;
            }
            case 6:
                return new TimetableItem(in);
            case 7:
                return new TimetableNote(in);
            case 8:
                return new TimetableRow(in);
            // The exception text carries the unknown kind, for example "kind 4".
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // newArray mirrors the kinds of createFromParcel, so a kind added there needs its array
        // type here too.
        switch (kind) {
            case 1:
                return new BaseStop[size];
            case 2:
                return new Stop[size];
            case 3:
                return new StopDeparture[size];
            case 5:
                return new Timetable[size];
            case 6:
                return new TimetableItem[size];
            case 7:
                return new TimetableNote[size];
            case 8:
                return new TimetableRow[size];
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
