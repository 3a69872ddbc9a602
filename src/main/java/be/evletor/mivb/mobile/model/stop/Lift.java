/*
 * Reduces a lift response to its status text, which callers compare against the status constants
 * defined here.
 */
package be.evletor.mivb.mobile.model.stop;

import be.evletor.mivb.mobile.model.stop.network.response.LiftResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Lift {

    /**
     * Known status values; getStatus() returns the response text unchanged, so any other text
     * matches none of these.
     */
    public static final String STATUS_OK = "OK";
    public static final String STATUS_NO_DATA = "NO_DATA";
    public static final String STATUS_BREAKDOWN = "PANNE";

    /**
     * Lets Gson map the STATUS key when a Lift itself is serialized or deserialized.
     */
    @SerializedName("STATUS")
    @Expose
    private String status;

    public Lift(LiftResponse liftResponse) {
        // A null response leaves status null, and that matches none of the status constants.
        if (liftResponse != null) {
            this.status = liftResponse.getStatus();
        }
    }

    public String getStatus() {
        return this.status;
    }

}
