/*
 * One itinerary instruction: a list of text lines and an optional Step, mapped from an
 * ItineraryInstructionResponse and parcelable through ItineraryParcelCreator.
 */
package be.evletor.mivb.mobile.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import app.itinerary.data.ItineraryInstructionResponse;

import app.itinerary2.ItineraryParcelCreator;

import java.util.ArrayList;

public class ItineraryInstruction implements Parcelable{

    private ArrayList<String> instructions;
    private Step step;
    public static final Creator<ItineraryInstruction> CREATOR = new ItineraryParcelCreator(2);

    public ItineraryInstruction(ItineraryInstructionResponse itineraryInstruction) {
        this.instructions = itineraryInstruction.getInstructions();
        // A response without a step leaves step null; Itinerary only builds instructions whose
        // step is present.
        this.step = itineraryInstruction.getStep() == null ? null: new Step(itineraryInstruction.getStep());
    }

    public ItineraryInstruction(Parcel in) {
        instructions = in.createStringArrayList();
        step = in.readParcelable(Step.class.getClassLoader());
    }

    /**
     * Leaves both fields null.
     */
    public ItineraryInstruction() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Step getStep(){
        return step;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the string list, then the step, the order the Parcel constructor reads.
        dest.writeStringList(instructions);
        dest.writeParcelable(step, flags);

    }
}
