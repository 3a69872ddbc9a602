/*
 * Groups what is shown for a single stop into one Parcelable: the stop, its connecting lines,
 * departures, timetable and disruptions. writeToParcel writes the fields in a fixed sequence and
 * the private parcel constructor reads them back in that same sequence. Inserting, removing or
 * reordering a field on one side only shifts every later read. Objects are created only through
 * CREATOR.
 */
package be.evletor.mivb.mobile.model.stop;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.departure.Departure;
import be.evletor.mivb.mobile.model.disruption.Disruption;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.timetable.Timetable;

import java.util.List;

public class StopData implements Parcelable {

	private final Stop					stop;
	private final List<Line>			connections;
	private final List<Departure>		departures;
	private final Timetable				timetable;
	private final List<Disruption>		disruptions;
	
	private StopData(Parcel in) {
		this.stop = in.readParcelable(Stop.class.getClassLoader());
		this.connections = in.createTypedArrayList(Line.CREATOR);
		this.departures = in.createTypedArrayList(Departure.CREATOR);
		// The timetable sits between two typed lists, so its position in the sequence matters as
		// much as its type.
		this.timetable = in.readParcelable(Timetable.class.getClassLoader());
		this.disruptions = in.createTypedArrayList(Disruption.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(stop, flags);
		dest.writeTypedList(connections);
		dest.writeTypedList(departures);
		dest.writeParcelable(timetable, flags);
		dest.writeTypedList(disruptions);
	}
	
	public static final Creator<StopData> CREATOR = new Creator<StopData>() {
		public StopData createFromParcel(Parcel in) {
			return new StopData(in);
		}
		
		public StopData[] newArray(int size) {
			return new StopData[size];
		}
	};
}
