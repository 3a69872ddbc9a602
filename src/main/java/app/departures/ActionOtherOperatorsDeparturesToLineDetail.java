/*
 * Describes the navigation from the other-operators departures screen to the line detail screen,
 * carrying one optional OtherOperatorStop. Callers put the stop into the arguments map under the
 * key otherOperatorStop. The Navigation library then reads getActionId and getArguments to perform
 * the move. getArguments turns the map into a Bundle, while equals and hashCode compare only the
 * stop, because the action id is the same for every instance.
 */
package app.departures;

import android.os.Bundle;
import android.os.Parcelable;

import app.util2.HashUtil;

import be.evletor.mivb.mobile.R;
import be.evletor.mivb.mobile.multimodal.OtherOperatorStop;

import java.io.Serializable;
import java.util.HashMap;

public final class ActionOtherOperatorsDeparturesToLineDetail implements androidx.navigation.NavDirections {
    /**
     * Raw map keyed by argument name. Only otherOperatorStop is read, and whether that key is
     * present matters to getArguments and equals even when its value is null.
     */
    public final HashMap arguments = new HashMap();

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (arguments.containsKey("otherOperatorStop")) {
            OtherOperatorStop otherOperatorStop = (OtherOperatorStop) arguments.get("otherOperatorStop");
            // A runtime type check picks how the stop goes into the Bundle. Parcelable is tried
            // first, and a null stop also takes this branch because a null parcelable is allowed.
            // A type that is neither Parcelable nor Serializable throws.
            if (Parcelable.class.isAssignableFrom(OtherOperatorStop.class) || otherOperatorStop == null) {
                bundle.putParcelable("otherOperatorStop", Parcelable.class.cast(otherOperatorStop));
            } else if (Serializable.class.isAssignableFrom(OtherOperatorStop.class)) {
                bundle.putSerializable("otherOperatorStop", Serializable.class.cast(otherOperatorStop));
            } else {
                throw new UnsupportedOperationException(OtherOperatorStop.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // With no key put, the Bundle still gets the key with a null value, so the receiving
            // side sees it as present.
            bundle.putSerializable("otherOperatorStop", null);
        }
        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_otherOperatorsDeparturesFragment_to_otherOperatorsLineDetailFragment;
    }

    public OtherOperatorStop getOtherOperatorStop() {
        return (OtherOperatorStop) arguments.get("otherOperatorStop");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        ActionOtherOperatorsDeparturesToLineDetail that = (ActionOtherOperatorsDeparturesToLineDetail) object;
        // Two actions differ when only one had the key put, even if both would read null.
        if (arguments.containsKey("otherOperatorStop") != that.arguments.containsKey("otherOperatorStop")) {
            return false;
        }
        if (getOtherOperatorStop() != null) {
            return getOtherOperatorStop().equals(that.getOtherOperatorStop());
        } else {
            return that.getOtherOperatorStop() == null;
        }
    }

    @Override
    public int hashCode() {
        // A null stop hashes as 0. The action id is mixed in as well, even though equal objects
        // always share it.
        return HashUtil.combine(31, getOtherOperatorStop() != null ? getOtherOperatorStop().hashCode() : 0, 31,
                R.id.action_otherOperatorsDeparturesFragment_to_otherOperatorsLineDetailFragment);
    }

    @Override
    public String toString() {
        return "ActionOtherOperatorsDeparturesFragmentToOtherOperatorsLineDetailFragment(actionId=2131296380){"
                + "otherOperatorStop=" + getOtherOperatorStop()
                + "}";
    }
}
