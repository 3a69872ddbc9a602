/*
 * A navigation action from the transport step to the walk step, carrying an itinerary and a
 * selected step index. The constructor stores only the itinerary. getArguments builds the Bundle,
 * picking Parcelable or Serializable storage for the itinerary and writing selectedStep as 0 when
 * absent. equals and hashCode compare through the getters, with the walk-step action id mixed into
 * the hash.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;

final public class ActionTransportStepFragmentToWalkStepFragment implements androidx.navigation.NavDirections {
    /**
     * Shared, mutable argument store with keys "itinerary" and "selectedStep". A value of the
     * wrong type under either key throws ClassCastException when read.
     */
    public final HashMap arguments = new HashMap();

    public ActionTransportStepFragmentToWalkStepFragment(Itinerary itinerary) {
        arguments.put("itinerary", itinerary);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle _args = new Bundle();
        HashMap map = this.arguments;
        if (map.containsKey("itinerary")) {
            Itinerary itinerary = (Itinerary) this.arguments.get("itinerary");
            // The Parcelable check is on the class, so every non-null value takes the same branch.
            // A null value goes to putParcelable.
            if (!Parcelable.class.isAssignableFrom(Itinerary.class) && itinerary != null) {
                if (!Serializable.class.isAssignableFrom(Itinerary.class)) {
                    // Thrown only when Itinerary is neither Parcelable nor Serializable, and only
                    // if the itinerary is non-null.
                    throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                _args.putSerializable("itinerary", (Serializable) Serializable.class.cast(itinerary));
            } else {
                _args.putParcelable("itinerary", (Parcelable) Parcelable.class.cast(itinerary));
            }
        }
        if (this.arguments.containsKey("selectedStep")) {
            // A null stored under selectedStep throws NullPointerException on unboxing.
            _args.putInt("selectedStep", (Integer) this.arguments.get("selectedStep"));
        } else {
            // Writing 0 explicitly means the destination never sees a missing selectedStep.
            _args.putInt("selectedStep", 0);
        }
        return _args;
    }

    @Override
    public int getActionId() {
        return R.id.action_transportStepFragment_to_walkStepFragment;
    }

    public Itinerary getItinerary() {
        return (Itinerary) this.arguments.get("itinerary");
    }

    public int getSelectedStep() {
        return this.arguments.containsKey("selectedStep") ? (Integer) this.arguments.get("selectedStep") : 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionTransportStepFragmentToWalkStepFragment that = (ActionTransportStepFragmentToWalkStepFragment) object;
        if (this.arguments.containsKey("itinerary") != that.arguments.containsKey("itinerary")) {
            return false;
        }
        // Two null itineraries are treated as equal.
        if (getItinerary() != null ? !getItinerary().equals(that.getItinerary()) : that.getItinerary() != null) {
            return false;
        }
        if (this.arguments.containsKey("selectedStep") != that.arguments.containsKey("selectedStep")) {
            return false;
        }
        // An absent key and an explicit 0 both read as 0, but the key-presence check just above
        // already separates those cases.
        if (getSelectedStep() != that.getSelectedStep()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getItinerary() != null ? getItinerary().hashCode() : 0);
        result = 31 * result + getSelectedStep();
        // Example: a null itinerary with step 1 gives 31, then 962, then 29822 plus this action
        // id.
        result = 31 * result + R.id.action_transportStepFragment_to_walkStepFragment;
        return result;
    }

    @Override
    public String toString() {
        return "ActionTransportStepFragmentToWalkStepFragment(actionId=2131296404){" +
                "itinerary=" + getItinerary() +
                ", selectedStep=" + getSelectedStep() +
                "}";
    }
}
