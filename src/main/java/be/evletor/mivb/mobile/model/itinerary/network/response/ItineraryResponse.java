/*
 * Gson target for one itinerary: its id, its instruction/leg pairs and a summary object.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItineraryResponse {
    @Expose
    @SerializedName("ID")
    private String id;
    /**
     * Each element pairs instruction strings with one StepResponse leg. The field is null when the
     * key is absent.
     */
    @Expose
    @SerializedName("INSTRUCTIONS")
    private ArrayList<ItineraryInstructionResponse> instructions;
    @Expose
    @SerializedName("ITINERARY_SUMMARY")
    private ItinerarySummaryResponse itinerarySummary;

    public String getId() {
        return id;
    }

    public ArrayList<ItineraryInstructionResponse> getInstructions() {
        return instructions;
    }

    public ItinerarySummaryResponse getItinerarySummary() {
        return itinerarySummary;
    }
}
