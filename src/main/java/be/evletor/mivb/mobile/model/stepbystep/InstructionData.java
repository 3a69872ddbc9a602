/*
 * Groups an itinerary instruction with the instruction that follows it and the step type it
 * belongs to, so a step-by-step view receives all three as one immutable object.
 */
package be.evletor.mivb.mobile.model.stepbystep;

import be.evletor.mivb.mobile.model.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.model.itinerary.Step;

public class InstructionData {

    private final ItineraryInstruction instruction;

    /**
     * The following instruction, stored as passed in; nothing here requires it to be non-null.
     */
    private final ItineraryInstruction nextInstruction;

    private final Step.Type type;

    public InstructionData(ItineraryInstruction instruction, ItineraryInstruction nextInstruction, Step.Type type) {
        this.instruction = instruction;
        this.nextInstruction = nextInstruction;
        this.type = type;
    }

    public ItineraryInstruction getInstruction() {
        return instruction;
    }

    public ItineraryInstruction getNextInstruction() {
        return nextInstruction;
    }

    public Step.Type getType() {
        return type;
    }

}
