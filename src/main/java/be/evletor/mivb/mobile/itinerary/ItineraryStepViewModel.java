/*
 * Base for step-detail view models. It reads an itinerary and a selected step index from the saved
 * state, then resolves the current step and, when one follows, the next step and its type.
 * goToNextStep raises selectedStepIndex and publishes the new index through stepSelector, so
 * observers switch to the next step.
 */
package be.evletor.mivb.mobile.itinerary;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.core.common.AnalyticsEvents;
import app.core.common.SingleLiveEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class ItineraryStepViewModel extends AndroidViewModel {

    public final SingleLiveEvent stepSelector = new SingleLiveEvent();
    public final Itinerary itinerary;
    public Step nextStep;
    public Step currentStep;
    public Step.Type nextStepType;
    public int selectedStepIndex;

    public ItineraryStepViewModel(Application application, SavedStateHandle state) {
        super(application);
        this.itinerary = (Itinerary) state.get("itinerary");
        // The value is unboxed directly, so "selectedStep" must be present in the saved state. It
        // must also be a valid index into the instructions list, since get is called with it
        // below.
        this.selectedStepIndex = (Integer) state.get("selectedStep");
        if (this.itinerary.getInstructions() != null) {
            if (this.itinerary.getInstructions().get(selectedStepIndex) != null) {
                ItineraryInstruction instruction = (ItineraryInstruction) this.itinerary.getInstructions().get(selectedStepIndex);
                this.currentStep = instruction.getStep();
            }
            // Only a following instruction fills nextStep. With three instructions and index 2, 3
            // < 3 fails, so nextStep and nextStepType stay null.
            if (selectedStepIndex + 1 < this.itinerary.getInstructions().size()) {
                ItineraryInstruction nextInstruction = (ItineraryInstruction) this.itinerary.getInstructions().get(selectedStepIndex + 1);
                this.nextStep = nextInstruction.getStep();
                // fromValue returns null for a type string other than NONE, WALK, ROUTE or WAIT.
                this.nextStepType = Step.Type.fromValue(this.nextStep.getType());
            }
        }
    }

    public final Context getContext() {
        return getApplication();
    }

    public final void goToNextStep() {
        AnalyticsEvents.sendEvent(this.getApplication(), "ItineraryNextStep", null);
        int nextStepIdx = ++selectedStepIndex;
        // With no itinerary, the failure goes to Crashlytics and no index is handed on.
        if (this.itinerary == null) {
            NullPointerException exception = new NullPointerException("Itinerary does not exist when clicking on the next step");
            FirebaseCrashlytics.getInstance().log("Itinerary does not exist when clicking on the next step");
            FirebaseCrashlytics.getInstance().recordException(exception);
            return;
        }
        stepSelector.setValue(nextStepIdx);
    }
}
