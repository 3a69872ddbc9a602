/*
 * A list of Parcelable elements that is itself Parcelable: writeToParcel writes the element count
 * followed by each element, and CREATOR is the static creator Android looks up when reading it
 * back.
 */
package be.evletor.mivb.mobile.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.a_2;

import java.util.ArrayList;

public class ParcelableArrayList<T extends Parcelable>
    extends ArrayList<T>
    implements Parcelable
{
    public static final Creator<ParcelableArrayList> CREATOR =
        new a_2(21);
    
    public ParcelableArrayList() {
    }
    
    @Override
    public final int describeContents() {
        return 0;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The count goes first so a reader knows how many elements follow; an empty list writes
        // just 0.
        int max = size();
        parcel.writeInt(max);
        for (int i = 0; i < max; ++i) {
            parcel.writeParcelable(get(i), flags);
        }
    }
    
    public ParcelableArrayList(int i) {
        super(i);
    }
    
}
