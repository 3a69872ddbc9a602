/*
 * Represents one upcoming departure at a stop: arrival and scheduled time, message, direction,
 * delay, platform and a realtime flag. It is filled from either of two network response types or
 * from a Parcel. writeToParcel and the parcel constructor keep the same seven-field order.
 */
package be.evletor.mivb.mobile.model.stop.network;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorNextDepartureResponse;
import be.evletor.mivb.mobile.model.stop.network.response.StopNextDepartureResponse;
import be.evletor.mivb.mobile.util.DateParser;

public class StopNextDeparture implements Parcelable {

	private String	arrivalTime;
	private String	message;
	private String	direction;
	private String	theoreticalTime;
	private int		delay;
	private int		platform;
	private boolean	realtime;

	/**
	 * For other operators, arrivalTime becomes the response time converted by DateParser to
	 * milliseconds and stored as text, while theoreticalTime keeps the original time string.
	 */
	public StopNextDeparture(OtherOperatorNextDepartureResponse response) {
		this.arrivalTime = Long.toString(DateParser.parseToMillis(response.getTime()));
		this.message = response.getMessage();
		this.direction = response.getDestination();
		this.theoreticalTime = response.getTime();
		this.delay = response.getDelay();
		// An absent or empty platform leaves platform at 0; otherwise the text must be numeric,
		// since "3" gives 3 but "3A" makes Integer.parseInt throw NumberFormatException.
		if (response.getPlatform() != null && !response.getPlatform().isEmpty())
			this.platform = Integer.parseInt(response.getPlatform());
		this.realtime = response.isRealtime();
	}

	/**
	 * Departures from this response are always marked realtime; with a null response all fields
	 * keep their defaults, including realtime false and platform 0.
	 */
	public StopNextDeparture(StopNextDepartureResponse response) {
		if (response != null) {
			this.arrivalTime = response.getArrivalTime();
			this.message = response.getMessage();
			this.direction = response.getDirection();
			this.theoreticalTime = response.getTheoreticalTime();
			this.delay = response.getDelay();
			this.platform = response.getPlatform();
			this.realtime = true;
		}
	}

	public String getArrivalTime() {
		return arrivalTime;
	}

	public String getDirection() {
		return direction;
	}

	public String getMessage() {
		return message;
	}

	public boolean isRealtime() {
		return realtime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.arrivalTime);
		dest.writeString(this.message);
		dest.writeString(this.direction);
		dest.writeString(this.theoreticalTime);
		dest.writeInt(this.delay);
		dest.writeInt(this.platform);
		// The flag travels as a single byte, and any non-zero byte reads back as true.
		dest.writeByte(this.realtime ? (byte) 1 : (byte) 0);
	}

	protected StopNextDeparture(Parcel in) {
		this.arrivalTime = in.readString();
		this.message = in.readString();
		this.direction = in.readString();
		this.theoreticalTime = in.readString();
		this.delay = in.readInt();
		this.platform = in.readInt();
		this.realtime = in.readByte() != 0;
	}

	public static final Parcelable.Creator<StopNextDeparture> CREATOR = new Parcelable.Creator<StopNextDeparture>() {
		@Override
		public StopNextDeparture createFromParcel(Parcel source) {
			return new StopNextDeparture(source);
		}

		@Override
		public StopNextDeparture[] newArray(int size) {
			return new StopNextDeparture[size];
		}
	};
}
