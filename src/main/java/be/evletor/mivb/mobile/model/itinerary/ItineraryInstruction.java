/*
 * Model of one step's instructions: a list of instruction strings plus the Step they belong to. It
 * is made from an ItineraryInstructionResponse, whose step is wrapped in a new Step, or restored
 * from a Parcel that holds the string list followed by the step.
 */
package be.evletor.mivb.mobile.model.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import be.evletor.mivb.mobile.model.itinerary.network.response.ItineraryInstructionResponse;

import java.util.ArrayList;

/**
 * Set of instructions specifying the actions associated with a step of an itinerary leg.
 */
public class ItineraryInstruction implements Parcelable{
    public static final Creator<ItineraryInstruction> CREATOR = new Creator<ItineraryInstruction>() {
        @Override
        public ItineraryInstruction createFromParcel(Parcel source) {
            return new ItineraryInstruction(source);
        }

        @Override
        public ItineraryInstruction[] newArray(int size) {
            return new ItineraryInstruction[size];
        }
    };
    private ArrayList<String> instructions;
    private Step step;

    /**
     * Keeps the response's instruction list object itself; only the step is converted.
     */
    public ItineraryInstruction(ItineraryInstructionResponse response) {
        this.instructions = response.getInstructions();
        this.step = new Step(response.getStep());
    }

    public Step getStep() {
        return step;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.instructions);
        dest.writeParcelable(this.step, flags);
    }

    /**
     * Leaves both fields null.
     */
    public ItineraryInstruction() {
    }

    /**
     * Reads the string list, then the step, matching writeToParcel's order.
     */
    protected ItineraryInstruction(Parcel in) {
        this.instructions = in.createStringArrayList();
        this.step = in.readParcelable(Step.class.getClassLoader());
    }
}
