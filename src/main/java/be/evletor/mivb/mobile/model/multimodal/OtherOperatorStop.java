/*
 * Represents a stop of another operator, built from a network response or a Parcel. It fills
 * fields inherited from BaseStop (id, name, position, line, operator, direction and the departure
 * list) and adds its own journey id and destination. Parcelling hands the inherited fields to
 * BaseStop first and then appends journeyID and destination, so the Parcel constructor must call
 * super(in) before reading them.
 */
package be.evletor.mivb.mobile.model.multimodal;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.line.LatLng;
import be.evletor.mivb.mobile.model.line.Line;
import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorNextDepartureResponse;
import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorStopResponse;
import be.evletor.mivb.mobile.model.stop.BaseStop;

public class OtherOperatorStop extends BaseStop implements Parcelable{
	private String journeyID;
	private String destination;

	@Override public void writeToParcel(Parcel dest, int flags) {
		// Parent fields go first, at the position where BaseStop's Parcel constructor expects
		// them.
		super.writeToParcel(dest, flags);
		if(dest != null){
			dest.writeString(journeyID);
			dest.writeString(destination);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Package-private, so only classes in this package, such as OtherOperatorDepartures, build
	 * instances from responses.
	 */
	OtherOperatorStop(OtherOperatorStopResponse response){
		if(response != null){
			journeyID = response.getJourneyID();
			id = response.getStopID();
			name = response.getName();
			// Position and line are wrapped in new LatLng and Line objects built from the response
			// parts.
			latLng = new LatLng(response.getLatLng());
			line = new Line(response.getLine());
			operator = response.getOperator();
			destination = response.getDestination();
			direction = response.getDirection();

			// Each response departure becomes one OtherOperatorNextDeparture appended to the
			// inherited otherOperatorDepartures list, in server order; a null list adds none.
			if(response.getNextDepartures() != null){
				for(OtherOperatorNextDepartureResponse r : response.getNextDepartures())
					otherOperatorDepartures.add(new OtherOperatorNextDeparture(r));
			}
		}
	}

	/**
	 * super(in) consumes the BaseStop fields before the two own strings are read, matching the
	 * write order.
	 */
	protected OtherOperatorStop(Parcel in) {
		super(in);
		if(in != null){
			journeyID = in.readString();
			destination = in.readString();
		}
	}

	public String getDestination() {
		return destination;
	}

	@Override
	public String getDirection() {
		return direction;
	}

	@Override
	public String getId() {
		return id;
	}

	public String getJourneyID() {
		return journeyID;
	}

	@Override
	public LatLng getLatLng(){
		return latLng;
	}

	@Override
	public Line getLine(){
		return line;
	}

	@Override
	public String getName() {
		return name;
	}

	public String getOperator() {
		return operator;
	}

	/**
	 * Rebuilds through the protected Parcel constructor, so parent and child fields are read in
	 * the order they were written.
	 */
	public static final Creator<OtherOperatorStop> CREATOR = new Creator<OtherOperatorStop>() {
		@Override public OtherOperatorStop createFromParcel(Parcel in) {
			return new OtherOperatorStop(in);
		}

		@Override public OtherOperatorStop[] newArray(int size) {
			return new OtherOperatorStop[size];
		}
	};
}
