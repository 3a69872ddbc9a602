/*
 * A navigation action that reopens the transport-step destination, carrying an itinerary and a
 * selected step index. The constructor stores only the itinerary in the public arguments map.
 * getArguments turns that map into a Bundle: it stores the itinerary as Parcelable or Serializable
 * and writes selectedStep as 0 when the key is absent. equals, hashCode and toString all read
 * through the same getters, so they see the same defaults.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;

final public class ActionTransportStepFragmentSelf implements androidx.navigation.NavDirections {
    /**
     * Keys are "itinerary" and "selectedStep". Values are read back with casts, so a value of
     * another type under either key makes the getters and getArguments throw ClassCastException.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null itinerary is accepted and stored as is, and the key is then present with a null
     * value.
     */
    public ActionTransportStepFragmentSelf(Itinerary itinerary) {
        arguments.put("itinerary", itinerary);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle _args = new Bundle();
        HashMap map = this.arguments;
        if (map.containsKey("itinerary")) {
            Itinerary itinerary = (Itinerary) this.arguments.get("itinerary");
            // The storage choice depends on the Itinerary class, not on the value. A null value
            // always takes the putParcelable branch, which stores null.
            if (!Parcelable.class.isAssignableFrom(Itinerary.class) && itinerary != null) {
                if (!Serializable.class.isAssignableFrom(Itinerary.class)) {
                    throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                _args.putSerializable("itinerary", (Serializable) Serializable.class.cast(itinerary));
            } else {
                _args.putParcelable("itinerary", (Parcelable) Parcelable.class.cast(itinerary));
            }
        }
        if (this.arguments.containsKey("selectedStep")) {
            // A null stored under selectedStep fails here on unboxing.
            _args.putInt("selectedStep", (Integer) this.arguments.get("selectedStep"));
            return _args;
        } else {
            // The default is written so the receiving side always finds the key.
            _args.putInt("selectedStep", 0);
            return _args;
        }
    }

    @Override
    public int getActionId() {
        return R.id.action_transportStepFragment_self;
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
        ActionTransportStepFragmentSelf that = (ActionTransportStepFragmentSelf) object;
        if (this.arguments.containsKey("itinerary") != that.arguments.containsKey("itinerary")) {
            return false;
        }
        // Null-safe comparison: two null itineraries are equal, and a null and a non-null
        // itinerary are not.
        if (getItinerary() != null ? !getItinerary().equals(that.getItinerary()) : that.getItinerary() != null) {
            return false;
        }
        if (this.arguments.containsKey("selectedStep") != that.arguments.containsKey("selectedStep")) {
            return false;
        }
        if (getSelectedStep() != that.getSelectedStep()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getItinerary() != null ? getItinerary().hashCode() : 0);
        // Example: with a null itinerary and step 0, result goes 1 → 31 → 961, then 31 × 961 =
        // 29791 plus the action id.
        result = 31 * result + getSelectedStep();
        // This is the action id toString reports, mixed in last. An equal-argument
        // walk-step action, which adds its own id, hashes differently.
        result = 31 * result + R.id.action_transportStepFragment_self;
        return result;
    }

    @Override
    public String toString() {
        // The id in this text is a fixed literal, not read from R at run time.
        return "ActionTransportStepFragmentSelf(actionId=2131296402){" +
                "itinerary=" + getItinerary() +
                ", selectedStep=" + getSelectedStep() +
                "}";
    }
}
