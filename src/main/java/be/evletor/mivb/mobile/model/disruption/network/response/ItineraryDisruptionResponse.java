/*
 * Gson holder for an itinerary disruption: its own ID and HASH_ID, plus the nested disruption
 * under the MESSAGE key. ItineraryDisruption converts it into app model objects.
 */
package be.evletor.mivb.mobile.model.disruption.network.response;

import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItineraryDisruptionResponse {
    @Expose
    @SerializedName("MESSAGE")
    DisruptionResponse disruption;
    @Expose
    @SerializedName("ID")
    String id;
    @Expose
    @SerializedName("HASH_ID")
    String hashId;

    public DisruptionResponse getDisruption() {
        return disruption;
    }

    public String getHashId() {
        return hashId;
    }

    public String getId() {
        return id;
    }
}
