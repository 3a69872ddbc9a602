/*
 * Rebuilds the other-operator models from a Parcel when Android unparcels them, with one creator
 * instance per kind. A stop builds itself from the parcel, while a departure is filled field by
 * field here.
 */
package memory.cache;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.multimodal.OtherOperatorNextDeparture;
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

/**
 * Parcelable.Creator of the other-operator models, chosen by kind: 10 OtherOperatorNextDeparture,
 * 11 OtherOperatorStop. Each reads the fields in the order its writeToParcel writes them.
 */
public final class ParcelCreator implements Parcelable.Creator {
    private final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Only 11 selects the stop; any other kind, 10 included, falls through to the departure.
        if (kind == 11) {
            return new OtherOperatorStop(parcel);
        }
        OtherOperatorNextDeparture departure = new OtherOperatorNextDeparture();
        departure.destination = parcel.readString();
        departure.lineName = parcel.readString();
        departure.direction = parcel.readString();
        departure.waitMinutes = parcel.readInt();
        departure.scheduledTime = parcel.readString();
        // The flag was written as one byte: 0 reads false, any other byte reads true.
        departure.isRealtime = parcel.readByte() != 0;
        return departure;
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 11 ? new OtherOperatorStop[size] : new OtherOperatorNextDeparture[size];
    }
}
