/*
 * Pairs an id and a hash id with one nested Disruption, mapped from an ItineraryDisruptionResponse
 * and parcelable for passing between components. The Gson names map the JSON keys ID, HASH_ID and
 * MESSAGE onto the fields when the class is deserialized directly.
 */
package be.evletor.mivb.mobile.disruption;

import android.os.Parcel;
import android.os.Parcelable;

import app.disruption.DisruptionCreator;

import app.itinerary.data.ItineraryDisruptionResponse;

import com.google.gson.annotations.SerializedName;

public class ItineraryDisruption implements Parcelable{

    @SerializedName("ID")
    private String id;

    @SerializedName("HASH_ID")
    private String hashId;

    @SerializedName("MESSAGE")
    private Disruption disruption;

    public final static Creator<ItineraryDisruption> CREATOR = new DisruptionCreator(1);

    public ItineraryDisruption(ItineraryDisruptionResponse itineraryDisruptionResponse) {
        // A null response, or one without a disruption, leaves the corresponding fields null.
        if (itineraryDisruptionResponse != null) {
            this.id = itineraryDisruptionResponse.getId();
            this.hashId = itineraryDisruptionResponse.getHashId();
            if (itineraryDisruptionResponse.getDisruption() != null)
                this.disruption = new Disruption(itineraryDisruptionResponse.getDisruption());
        }
    }

    public ItineraryDisruption(Parcel in) {
        // Reads id, hashId, then the nested disruption, the order writeToParcel writes them in;
        // the two must change together.
        id = in.readString();
        hashId = in.readString();
        disruption = in.readParcelable(Disruption.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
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
