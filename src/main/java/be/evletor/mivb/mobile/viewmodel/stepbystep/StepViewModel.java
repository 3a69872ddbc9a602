/*
 * Drives a step-by-step walk through an itinerary's instructions. start sets the position and
 * itinerary and publishes that instruction. Each onNextClicked advances the position and either
 * publishes the next instruction or, once the position passes the last one, marks the walk
 * finished. Each published InstructionData pairs the current instruction with the one after it and
 * its parsed step type.
 */
package be.evletor.mivb.mobile.viewmodel.stepbystep;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.s;

import be.evletor.mivb.mobile.model.itinerary.Itinerary;
import be.evletor.mivb.mobile.model.itinerary.ItineraryInstruction;
import be.evletor.mivb.mobile.model.itinerary.Step;
import be.evletor.mivb.mobile.model.stepbystep.InstructionData;
import be.evletor.mivb.mobile.ui.stepbystep.StepViewModelProvider;
import be.evletor.mivb.mobile.util.Logger;

public class StepViewModel extends AndroidViewModel implements StepViewModelProvider {
    public static final String logTag = StepViewModel.class.getSimpleName();
    private final s<InstructionData> instructionData = new s<>();
    private final s<Boolean> finished = new s<>();
    /**
     * Stays at -1 until start supplies a real index.
     */
    protected int position = -1;
    private Itinerary itinerary;

    public StepViewModel(Application application) {
        super(application);
    }

    @Override
    public void onNextClicked() {
        position++;
        if (itinerary == null) {
            Logger.logError(logTag, "Itinerary does not exist when clicking on the next step", new NullPointerException("Itinerary does not exist when clicking on the next step"));
            return;
        }
        // A missing instruction list also counts as finished. For example, with 4 instructions
        // started at 0, the fourth click reaches position 4 and ends the walk.
        if (itinerary.getInstructions() == null || position >= itinerary.getInstructions().size()) {
            finished.p(true);
        } else {
            showCurrentInstruction();
        }
    }

    public s<Boolean> getFinished() {
        return finished;
    }

    public Itinerary getItinerary() {
        return itinerary;
    }

    public s<InstructionData> getInstructionData() {
        return instructionData;
    }

    public int getPosition() {
        return position;
    }

    public void start(int position, Itinerary itinerary) {
        this.position = position;
        this.itinerary = itinerary;
        showCurrentInstruction();
    }

    public void showCurrentInstruction() {
        if (itinerary != null && itinerary.getInstructions() != null) {
            // The current entry is clamped to the last instruction, so position 5 with 3
            // instructions reads index 2. The next-instruction lookup uses the unclamped position,
            // so in that case next is null.
            int position = Math.min(this.position, itinerary.getInstructions().size() - 1);
            ItineraryInstruction currentInstruction = itinerary.getInstructions().get(position);
            if (currentInstruction != null && currentInstruction.getStep() != null) {
                Step.Type type = Step.Type.parse(currentInstruction.getStep().getType());
                // An unrecognised step type publishes nothing, which leaves the previous
                // instruction data in place.
                if (type == null) {
                    return;
                }
                ItineraryInstruction nextInstruction = this.position + 1 < itinerary.getInstructions().size() ? itinerary.getInstructions().get(this.position + 1) : null;
                instructionData.p(new InstructionData(currentInstruction, nextInstruction, type));
            }
        }
    }
}
