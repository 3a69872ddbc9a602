/*
 * Gson model carrying the lift status string of a stop, read from the STATUS key.
 */
package be.evletor.mivb.mobile.model.stop.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiftResponse {
    @Expose
    @SerializedName("STATUS")
    private String status;

    public String getStatus() {
        return status;
    }
}
