/*
 * Rebuilds line and map models from a Parcel, with one creator instance per kind.
 * DepartureDirection and Line read themselves, while Terminal and LatLng are built from raw values
 * here.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.common.LatLng;
import be.evletor.mivb.mobile.line.DepartureDirection;
import be.evletor.mivb.mobile.line.Line;
import be.evletor.mivb.mobile.line.Terminal;

/**
 * One Parcelable.Creator serving several model classes, chosen by kind: 7 DepartureDirection,
 * 8 Line, 9 Terminal, 29 LatLng. Each reads the fields in the order its writeToParcel writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 7:
                return new DepartureDirection(parcel);
            case 8:
                return new Line(parcel);
            case 9:
                // Java evaluates arguments left to right, so the first string read becomes
                // Terminal's first argument, and the writer must write in that order. LatLng's two
                // doubles follow the same rule.
                return new Terminal(parcel.readString(), parcel.readString());
            // Any kind other than 7, 8 or 9 reads a LatLng.
            default:
                return new LatLng(parcel.readDouble(), parcel.readDouble());
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 7:
                return new DepartureDirection[size];
            case 8:
                return new Line[size];
            case 9:
                return new Terminal[size];
            default:
                return new LatLng[size];
        }
    }
}
