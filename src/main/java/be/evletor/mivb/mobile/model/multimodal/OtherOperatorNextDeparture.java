/*
 * One upcoming departure of another operator: time, message, destination, delay, platform and a
 * real-time flag. Values are copied from a network response or restored from a Parcel.
 * writeToParcel and the Parcel constructor must write and read the six values in the same order,
 * and the boolean travels as one byte.
 */
package be.evletor.mivb.mobile.model.multimodal;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.multimodal.network.response.OtherOperatorNextDepartureResponse;

public class OtherOperatorNextDeparture implements Parcelable {
	private String time;
	private String message;
	private String destination;
	private int delay;
	private String platform;
	private boolean realtime;

	@Override public void writeToParcel(Parcel dest, int flags) {
		// A null Parcel writes nothing instead of throwing.
		if(dest != null){
			dest.writeString(time);
			dest.writeString(message);
			dest.writeString(destination);
			dest.writeInt(delay);
			dest.writeString(platform);
			// realtime is written as 1 or 0; the reader treats any non-zero byte as true.
			dest.writeByte(realtime ? (byte) 1 : (byte) 0);
		}
	}

	@Override public int describeContents() {
		return 0;
	}

	/**
	 * Leaves every field at its default: null strings, delay 0 and realtime false.
	 */
	public OtherOperatorNextDeparture() {}

	public OtherOperatorNextDeparture(OtherOperatorNextDepartureResponse response){
		// With a null response, the object stays in the same default state as the no-argument
		// constructor.
		if(response != null){
			time = response.getTime();
			message = response.getMessage();
			destination = response.getDestination();
			delay = response.getDelay();
			platform = response.getPlatform();
			realtime = response.isRealtime();
		}
	}

	protected OtherOperatorNextDeparture(Parcel in) {
		// A null Parcel also yields the default state; otherwise the read order mirrors
		// writeToParcel.
		if(in != null){
			time = in.readString();
			message = in.readString();
			destination = in.readString();
			delay = in.readInt();
			platform = in.readString();
			realtime = in.readByte() != 0;
		}
	}

	/**
	 * platform has no getter; it is kept only so that it survives parcelling.
	 */
	public int getDelay() {
		return delay;
	}

	public String getDestination() {
		return destination;
	}

	public String getMessage() {
		return message;
	}

	public String getTime() {
		return time;
	}

	public boolean isRealtime() {
		return realtime;
	}

	public static final Creator<OtherOperatorNextDeparture> CREATOR = new Creator<OtherOperatorNextDeparture>() {
		@Override public OtherOperatorNextDeparture createFromParcel(Parcel in) {
			return new OtherOperatorNextDeparture(in);
		}

		@Override public OtherOperatorNextDeparture[] newArray(int size) {
			return new OtherOperatorNextDeparture[size];
		}
	};
}
