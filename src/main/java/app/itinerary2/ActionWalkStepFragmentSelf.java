/*
 * Navigation action that reopens the walk step screen on itself, carrying an itinerary and a
 * selected step index. The constructor stores the itinerary in the public arguments map,
 * getArguments() turns that map into the Bundle the navigation library hands to the destination,
 * and getActionId() names the action resource. equals(), hashCode() and toString() read the same
 * map through the two getters, so anything put into the map directly shows up in all of them.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;


public final class ActionWalkStepFragmentSelf implements androidx.navigation.NavDirections {
    /**
     * Keys are the argument names used in the Bundle; this class never puts selectedStep here, so
     * it reads as 0 unless it is added to the map from outside.
     */
    public final HashMap arguments = new HashMap();

    public ActionWalkStepFragmentSelf(Itinerary itinerary) {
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
            // The Parcelable test is made on the Itinerary class, not on the instance, so every
            // call takes the same branch; a null value is written through putParcelable.
            if (Parcelable.class.isAssignableFrom(Itinerary.class) || itinerary == null) {
                bundle.putParcelable("itinerary", (Parcelable) Parcelable.class.cast(itinerary));
            } else if (Serializable.class.isAssignableFrom(Itinerary.class)) {
                bundle.putSerializable("itinerary", (Serializable) Serializable.class.cast(itinerary));
            } else {
                throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        // The destination always receives selectedStep, which defaults to 0 when the map lacks it.
        if (this.arguments.containsKey("selectedStep")) {
            bundle.putInt("selectedStep", (Integer) this.arguments.get("selectedStep"));
        } else {
            bundle.putInt("selectedStep", 0);
        }

        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_walkStepFragment_self;
    }

    public final Itinerary getItinerary() {
        return (Itinerary) this.arguments.get("itinerary");
    }

    public final int getSelectedStep() {
        return this.arguments.containsKey("selectedStep") ? (Integer) this.arguments.get("selectedStep") : 0;
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionWalkStepFragmentSelf actionWalkStepFragmentSelf = (ActionWalkStepFragmentSelf) object;
            if (this.arguments.containsKey("itinerary") != actionWalkStepFragmentSelf.arguments.containsKey("itinerary")) {
                result = false;
            } else if (this.getItinerary() != null
                    ? !this.getItinerary().equals(actionWalkStepFragmentSelf.getItinerary())
                    : actionWalkStepFragmentSelf.getItinerary() != null) {
                result = false;
            }

            if (result) {
                if (this.arguments.containsKey("selectedStep") != actionWalkStepFragmentSelf.arguments.containsKey("selectedStep")) {
                    result = false;
                } else {
                    result = this.getSelectedStep() == actionWalkStepFragmentSelf.getSelectedStep();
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

        // Example: itinerary hash 0 and selectedStep 2 give ((0 + 31) * 31 + 2) * 31 = 29853, plus
        // the action id; equals() does not compare the action id, which is the same for every
        // instance of this class.
        return ((itineraryHash + 31) * prime + (this.getSelectedStep() != 0 ? this.getSelectedStep() : 0)) * 31 + this.getActionId();
    }

    @Override
    public final String toString() {
        int actionId = this.getActionId();
        return "ActionWalkStepFragmentSelf(actionId=" + actionId + ')' + "{itinerary=" + this.getItinerary() + ", selectedStep=" + this.getSelectedStep() + "}";
    }
}
