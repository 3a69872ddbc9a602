/*
 * Holds a stop area's name, type, reference, position, creation text and its list of stops, and
 * carries them between Android components as a Parcel. Instances come only from CREATOR, through
 * the private parcel constructor. That constructor must read the six fields in exactly the order
 * writeToParcel writes them.
 */
package be.evletor.mivb.mobile.model.stop;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.util.collection.ParcelableList;

public class StopArea implements Parcelable {
	private final String				name;
	private final String				type;
	private final String				reference;
	private final LatLng				latLng;
	private final String				createdAt;
	private final ParcelableList<Stop>	stops;
	
	private StopArea(Parcel in) {
		name = in.readString();
		type = in.readString();
		reference = in.readString();
		latLng = in.readParcelable(LatLng.class.getClassLoader());
		createdAt = in.readString();
		// The stops list is itself a Parcelable, read back with Stop's class loader; it comes last
		// in the parcel, so any field added after it must be added at the end on both sides.
		stops = in.readParcelable(Stop.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(reference);
		dest.writeParcelable(latLng, flags);
		dest.writeString(createdAt);
		dest.writeParcelable(stops, flags);
	}
	
	public static final Parcelable.Creator<StopArea> CREATOR = new Parcelable.Creator<StopArea>() {
        public StopArea createFromParcel(Parcel in) {
            return new StopArea(in);
        }

        public StopArea[] newArray(int size) {
            return new StopArea[size];
        }
    };
}
