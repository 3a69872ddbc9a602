/*
 * Bundles a stop area with the lines that connect there and its departures so the three can travel
 * as one Parcel. The parcel constructor reads the area first, then the two typed lists, matching
 * the write order in writeToParcel. Each list is rebuilt through the Line or Departure creator, so
 * the element types must match on both sides.
 */
package be.evletor.mivb.mobile.model.stop;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.departure.Departure;
import be.evletor.mivb.mobile.model.line.Line;

import java.util.List;

public class StopAreaDetails implements Parcelable {

	private final StopArea		stopArea;
	private final List<Line>	connections;
	private final List<Departure> departures;
	
	private StopAreaDetails(Parcel in) {
		this.stopArea = in.readParcelable(Stop.class.getClassLoader());
		this.connections = in.createTypedArrayList(Line.CREATOR);
		this.departures = in.createTypedArrayList(Departure.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(stopArea, flags);
		// writeTypedList records the list size before the items, which is how createTypedArrayList
		// knows how many elements to rebuild.
		dest.writeTypedList(connections);
		dest.writeTypedList(departures);
	}
	
	public static final Creator<StopAreaDetails> CREATOR = new Creator<StopAreaDetails>() {
		public StopAreaDetails createFromParcel(Parcel in) {
			return new StopAreaDetails(in);
		}
		
		public StopAreaDetails[] newArray(int size) {
			return new StopAreaDetails[size];
		}
	};
}
