/*
 * Gson holder for a line-detail disruption with a HASH_ID and the nested disruption under MESSAGE.
 * LineDetailDisruption turns it into the app model.
 */
package be.evletor.mivb.mobile.model.disruption.network.response;

import be.evletor.mivb.mobile.model.disruption.network.DisruptionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LineDetailDisruptionResponse {
    /**
     * Holds a single DisruptionResponse, which getDisruption returns.
     */
    @Expose
    @SerializedName("MESSAGE")
    DisruptionResponse disruptions;
    @Expose
    @SerializedName("HASH_ID")
    String hashId;

    public DisruptionResponse getDisruption() {
        return disruptions;
    }

    public String getHashId() {
        return hashId;
    }
}
