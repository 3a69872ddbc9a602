/*
 * Bundles three parcelable lists, two of Line and one of Place, so they can cross an Android
 * Parcel as one object. The class declares only a private constructor, so instances come from
 * CREATOR.createFromParcel. That constructor reads the lists back in the same order that
 * writeToParcel writes them.
 */
package be.evletor.mivb.mobile.model.line;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.place.Place;
import be.evletor.mivb.mobile.model.stop.Stop;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

public class CombinedLines implements Parcelable {
    private final ParcelableList<Line> frequentedLines;
    private final ParcelableList<Line> lines;
    private final ParcelableList<Place> nearby;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(frequentedLines, i);
        parcel.writeParcelable(lines, i);
        parcel.writeParcelable(nearby, i);
    }

    public static final Creator<CombinedLines> CREATOR = new Creator<CombinedLines>() {
        public CombinedLines createFromParcel(Parcel parcel) {
            return new CombinedLines(parcel);
        }

        public CombinedLines[] newArray(int i) {
            return new CombinedLines[i];
        }
    };

    /**
     * Reads the lists in exactly the order writeToParcel writes them: frequentedLines, lines,
     * nearby. Swapping a read or a write shifts every later field, so each one would get another
     * list's data.
     */
    private CombinedLines(Parcel parcel) {
        frequentedLines = parcel.readParcelable(Line.class.getClassLoader());
        lines = parcel.readParcelable(Line.class.getClassLoader());
        nearby = parcel.readParcelable(Stop.class.getClassLoader());
    }
}
