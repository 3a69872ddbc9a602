/*
 * Pairs a REFERENCE string with the StopNextDepartureResponse entries under NEXT_DEPARTURES. Gson
 * fills both, and getNextDepartures returns that list itself, or null when the key is missing.
 */
package be.evletor.mivb.mobile.model.line.network.response;

import be.evletor.mivb.mobile.model.stop.network.response.StopNextDepartureResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WaitingTimeResponse {
    @Expose
    @SerializedName("NEXT_DEPARTURES")
    private ArrayList<StopNextDepartureResponse> nextDepartures;
    @Expose
    @SerializedName("REFERENCE")
    private String reference;

    public ArrayList<StopNextDepartureResponse> getNextDepartures() {
        return nextDepartures;
    }

    public String getReference() {
        return reference;
    }
}
