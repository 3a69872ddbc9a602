/*
 * One itinerary: an id, an optional summary and an ordered instruction list, mapped from an
 * ItineraryResponse and parcelable. The response constructor drops instructions that have no step
 * or whose step type is WAIT, so the list can be shorter than the response's.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import app.itinerary.data.ItineraryInstructionResponse;
import app.itinerary.data.ItineraryResponse;

import app.itinerary2.ItineraryParcelCreator;

import java.util.ArrayList;

public class Itinerary implements Parcelable {

    private String id;
    private ItinerarySummary itinerarySummary;
    private ArrayList<ItineraryInstruction> instructions;

    public static final Creator<Itinerary> CREATOR = new ItineraryParcelCreator(1);

    public Itinerary() {
    }

    public Itinerary(ItineraryResponse itineraryResponse) {
        this.id = itineraryResponse.getId();
        // A missing summary stays null rather than producing an empty ItinerarySummary.
        this.itinerarySummary = itineraryResponse.getItinerarySummary() == null ? null : new ItinerarySummary(itineraryResponse.getItinerarySummary());
        this.instructions = new ArrayList<>();
        if (itineraryResponse.getInstructions() != null) {
            // For example, instructions with steps WALK, WAIT, BUS and one with no step yield two
            // instructions. A step with a null type is kept, because "WAIT".equals(null) is false.
            for (ItineraryInstructionResponse itineraryInstruction : itineraryResponse.getInstructions()) {
                // waiting steps are not shown as instructions
                if (itineraryInstruction.getStep() != null && !"WAIT".equals(itineraryInstruction.getStep().getType()))
                    this.instructions.add(new ItineraryInstruction(itineraryInstruction));
            }
        }
    }

    public Itinerary(Parcel in) {
        // Reads id, summary, then instructions, the order writeToParcel uses.
        id = in.readString();
        itinerarySummary = in.readParcelable(ItinerarySummary.class.getClassLoader());
        instructions = in.readArrayList(ItineraryInstruction.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public ItinerarySummary getItinerarySummary() {
        return itinerarySummary;
    }

    public ArrayList<ItineraryInstruction> getInstructions() {
        return instructions;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show through
     * getInstructions.
     */
    public void setInstructions(ArrayList<ItineraryInstruction> instructions) {
        this.instructions = instructions;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(itinerarySummary, flags);
        dest.writeList(instructions);
    }
}
