/*
 * Holds a disruption shown for a line's detail, together with a hash id, as a Parcelable built
 * from a LineDetailDisruptionResponse. Unlike ItineraryDisruption it carries no id. Only hashId
 * and the nested Disruption are written to and read from a Parcel, in that order.
 */
package be.evletor.mivb.mobile.model.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.disruption.network.response.LineDetailDisruptionResponse;

public class LineDetailDisruption implements Parcelable {
    private String hashId;
    private Disruption disruption;

    public static final Parcelable.Creator<LineDetailDisruption> CREATOR = new Parcelable.Creator<LineDetailDisruption>() {
		public LineDetailDisruption createFromParcel(Parcel in) {
			return new LineDetailDisruption(in);
		}

		public LineDetailDisruption[] newArray(int size) {
			return new LineDetailDisruption[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(hashId);
        parcel.writeParcelable(disruption, i);
    }

    public LineDetailDisruption(Parcel in) {
        hashId = in.readString();
        disruption = in.readParcelable(Disruption.class.getClassLoader());
    }

    public Disruption getDisruption() {
        return disruption;
    }

    public String getHashId() {
        return hashId;
    }

    public LineDetailDisruption(LineDetailDisruptionResponse disruptionResponse) {
        // A null response yields an object with both fields null.
        if (disruptionResponse == null) {
            return;
        }

        hashId = disruptionResponse.getHashId();

        // disruption stays null when the response has no MESSAGE entry.
        if (disruptionResponse.getDisruption() != null) {
            disruption = new Disruption((disruptionResponse.getDisruption()));
        }
    }



}
