/*
 * Gson target for an itinerary search result: the itineraries themselves, four lists of strings
 * filed under FASTEST, LESS_TRANSITS, LESS_WALKING and LEAVE_THE_SOONEST, and disruption messages.
 * Gson leaves a field null when its key is absent from the JSON.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import be.evletor.mivb.mobile.model.disruption.network.response.ItineraryDisruptionResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItinerariesResponse {
    @Expose
    @SerializedName("FASTEST")
    private ArrayList<String> fastest;
    @Expose
    @SerializedName("ITINERARIES")
    private ArrayList<ItineraryResponse> itineraries;
    /**
     * Note the naming: the JSON key LESS_TRANSITS fills leastTransports.
     */
    @Expose
    @SerializedName("LESS_TRANSITS")
    private ArrayList<String> leastTransports;
    @Expose
    @SerializedName("LESS_WALKING")
    private ArrayList<String> leastWalking;
    /**
     * Disruption notices attached to the search result, read through getMessages.
     */
    @Expose
    @SerializedName("MESSAGES")
    private ArrayList<ItineraryDisruptionResponse> messages;
    @Expose
    @SerializedName("LEAVE_THE_SOONEST")
    private ArrayList<String> leaveTheSoonest;

    public ArrayList<String> getFastest() {
        return fastest;
    }

    public ArrayList<ItineraryResponse> getItineraries() {
        return itineraries;
    }

    public ArrayList<String> getLeastTransports() {
        return leastTransports;
    }

    public ArrayList<String> getLeastWalking() {
        return leastWalking;
    }

    public ArrayList<ItineraryDisruptionResponse> getMessages() {
        return messages;
    }
}
