/*
 * Navigation action from the walk step screen to the transport step screen, carrying an itinerary
 * and an optional selected step index. Arguments live in a public map filled by the constructor.
 * getArguments() copies them into a Bundle for the navigation library, and the getters, equals(),
 * hashCode() and toString() all read that same map. It matches the self-navigation action except
 * for its action id and how getSelectedStep() treats a null entry.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;


public final class ActionWalkStepFragmentToTransportStepFragment implements androidx.navigation.NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Only the itinerary is required; selectedStep has no constructor parameter and falls back to
     * 0 wherever it is read.
     */
    public ActionWalkStepFragmentToTransportStepFragment(Itinerary itinerary) {
        // A null itinerary is refused here, so getArguments() sees null only if the public map is changed
        // directly.
        if (itinerary == null) {
            throw new IllegalArgumentException("Argument \"itinerary\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("itinerary", itinerary);
        }
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("itinerary")) {
            Itinerary itinerary = (Itinerary) this.arguments.get("itinerary");
            // Parcelable is tried first, then Serializable, by checking the Itinerary type itself;
            // if the type implements neither, building the Bundle fails with
            // UnsupportedOperationException rather than dropping the argument.
            if (Parcelable.class.isAssignableFrom(Itinerary.class) || itinerary == null) {
                bundle.putParcelable("itinerary", (Parcelable) Parcelable.class.cast(itinerary));
            } else if (Serializable.class.isAssignableFrom(Itinerary.class)) {
                bundle.putSerializable("itinerary", (Serializable) Serializable.class.cast(itinerary));
            } else {
                throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        // selectedStep is always written, so the receiving screen can read it even when no value
        // was set here.
        if (this.arguments.containsKey("selectedStep")) {
            bundle.putInt("selectedStep", (Integer) this.arguments.get("selectedStep"));
        } else {
            bundle.putInt("selectedStep", 0);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_walkStepFragment_to_transportStepFragment;
    }

    public final Itinerary getItinerary() {
        return (Itinerary) this.arguments.get("itinerary");
    }

    /**
     * A missing key and a key mapped to null both give 0, so this getter never fails on unboxing.
     */
    public final int getSelectedStep() {
        Object selectedStep = this.arguments.get("selectedStep");
        return selectedStep != null ? (Integer) selectedStep : 0;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionWalkStepFragmentToTransportStepFragment actionWalkStepFragmentToTransportStepFragment = (ActionWalkStepFragmentToTransportStepFragment) object;
            // Two actions are equal only if both hold or both lack each key and the present values
            // match; the itinerary is compared with its own equals().
            if (this.arguments.containsKey("itinerary") != actionWalkStepFragmentToTransportStepFragment.arguments.containsKey("itinerary")) {
                result = false;
            } else if (this.getItinerary() != null
                    ? !this.getItinerary().equals(actionWalkStepFragmentToTransportStepFragment.getItinerary())
                    : actionWalkStepFragmentToTransportStepFragment.getItinerary() != null) {
                result = false;
            }

            if (result) {
                if (this.arguments.containsKey("selectedStep") != actionWalkStepFragmentToTransportStepFragment.arguments.containsKey("selectedStep")) {
                    result = false;
                } else {
                    result = this.getSelectedStep() == actionWalkStepFragmentToTransportStepFragment.getSelectedStep();
                }
            }

            return result;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int prime = 31;
        int itineraryHash;
        if (this.getItinerary() != null) {
            itineraryHash = this.getItinerary().hashCode();
        } else {
            itineraryHash = 0;
        }

        // Combines the itinerary hash (0 for null), selectedStep and the action id with multiplier
        // 31; for example, hash 5 and step 1 give ((5 + 31) * 31 + 1) * 31 = 34627, plus the
        // action id.
        return ((itineraryHash + 31) * prime + (this.getSelectedStep() != 0 ? this.getSelectedStep() : 0)) * 31 + this.getActionId();
    }

    @Override
    public final String toString() {
        int actionId = this.getActionId();
        return "ActionWalkStepFragmentToTransportStepFragment(actionId=" + actionId + ')' + "{itinerary=" + this.getItinerary() + ", selectedStep=" + this.getSelectedStep() + "}";
    }
}
