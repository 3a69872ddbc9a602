/*
 * Wraps one disruption attached to an itinerary, together with its own id and hash id, as a
 * Parcelable built from an ItineraryDisruptionResponse. The nested message becomes a Disruption,
 * and the three fields travel through a Parcel in the order id, hashId, disruption.
 */
package be.evletor.mivb.mobile.model.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.disruption.network.response.ItineraryDisruptionResponse;

public class ItineraryDisruption implements Parcelable {
    private String id;
    private String hashId;
    private Disruption disruption;

    public static final Parcelable.Creator<ItineraryDisruption> CREATOR = new Parcelable.Creator<ItineraryDisruption>() {
		public ItineraryDisruption createFromParcel(Parcel in) {
			return new ItineraryDisruption(in);
		}

		public ItineraryDisruption[] newArray(int size) {
			return new ItineraryDisruption[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(hashId);
        parcel.writeParcelable(disruption, i);
    }

    /**
     * Reads in the same order that writeToParcel writes. Changing one without the other misaligns
     * every later field.
     */
    public ItineraryDisruption(Parcel in) {
        id = in.readString();
        hashId = in.readString();
        disruption = in.readParcelable(Disruption.class.getClassLoader());
    }

    public Disruption getDisruption() {
        return disruption;
    }

    public String getHashId() {
        return hashId;
    }

    public ItineraryDisruption(ItineraryDisruptionResponse disruptionResponse) {
        // A null response leaves id, hashId and disruption all null rather than failing.
        if (disruptionResponse == null) {
            return;
        }

        id = disruptionResponse.getId();
        hashId = disruptionResponse.getHashId();

        // disruption stays null when the response has no nested message, and getDisruption then
        // returns null.
        if (disruptionResponse.getDisruption() != null) {
            disruption = new Disruption((disruptionResponse.getDisruption()));
        }
    }


}
