/*
 * Gson model with one STATUS string, filled from JSON or built from a string or a LiftResponse; a
 * null LiftResponse leaves status null.
 */
package app.stop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import response.model.LiftResponse;

public class StatusResponse {
    @SerializedName("STATUS")
    @Expose
    private String status;

    public StatusResponse(String str) {
        this.status = str;
    }

    public final String getStatus() {
        return this.status;
    }

    public StatusResponse(LiftResponse response) {
        if (response != null) {
            this.status = response.getStatus();
        }
    }
}
