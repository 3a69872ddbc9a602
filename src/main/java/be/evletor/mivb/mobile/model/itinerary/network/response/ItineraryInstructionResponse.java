/*
 * Gson target pairing a list of instruction strings with one leg.
 */
package be.evletor.mivb.mobile.model.itinerary.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItineraryInstructionResponse {
    @Expose
    @SerializedName("INSTRUCTIONS")
    private ArrayList<String> instructions;
    /**
     * The LEGS key is read as a single StepResponse object, not an array.
     */
    @Expose
    @SerializedName("LEGS")
    private StepResponse step;

    public ArrayList<String> getInstructions() {
        return instructions;
    }

    public StepResponse getStep() {
        return step;
    }
}
