package be.evletor.mivb.mobile.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import app.disruption.DisruptionCreator;
import app.disruption2.LineDetailDisruptionResponse;

/**
 * A disruption shown on a line's detail, with the hash id the backend gives it.
 */
public class LineDetailDisruption implements Parcelable {
    private String hashId;
    private Disruption disruption;

    public final static Creator<LineDetailDisruption> CREATOR = new DisruptionCreator(2);

    /** A null response, or one without MESSAGE, leaves the fields null. */
    public LineDetailDisruption(LineDetailDisruptionResponse response) {
        if (response != null) {
            hashId = response.getHashId();
            if (response.getDisruption() != null) {
                disruption = new Disruption(response.getDisruption());
            }
        }
    }

    /** Reads in the order writeToParcel writes: hashId, then the nested Disruption. */
    public LineDetailDisruption(Parcel in) {
        hashId = in.readString();
        disruption = in.readParcelable(Disruption.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hashId);
        dest.writeParcelable(disruption, flags);
    }

    public Disruption getDisruption() {
        return disruption;
    }

    public String getHashId() {
        return hashId;
    }
}
