/*
 * Arguments received by the walk step screen, rebuilt from the navigation Bundle by fromBundle().
 * It checks that the required itinerary is present and copies it, along with a selectedStep that
 * defaults to 0, into the public arguments map. The getters, equals(), hashCode() and toString()
 * all read that map.
 */
package app.itinerary2;

import android.os.Bundle;
import android.os.Parcelable;

import be.evletor.mivb.mobile.itinerary.Itinerary;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class WalkStepFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public static WalkStepFragmentArgs fromBundle(Bundle bundle) {
        WalkStepFragmentArgs walkStepFragmentArgs = new WalkStepFragmentArgs();
        // Setting the class loader first lets the Bundle recreate the Itinerary object when the
        // value is read back.
        bundle.setClassLoader(WalkStepFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("itinerary")) {
            throw new IllegalArgumentException("Required argument \"itinerary\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(Itinerary.class) || Serializable.class.isAssignableFrom(Itinerary.class)) {
            Itinerary itinerary = (Itinerary) bundle.get("itinerary");

            // A key that is present but holds null is rejected, just like a missing key.
            if (itinerary == null) {
                throw new IllegalArgumentException("Argument \"itinerary\" is marked as non-null but was passed a null value.");
            } else {
                walkStepFragmentArgs.arguments.put("itinerary", itinerary);
                if (bundle.containsKey("selectedStep")) {
                    // selectedStep is optional in the Bundle; storing 0 when it is absent lets
                    // getSelectedStep() always unbox a value.
                    walkStepFragmentArgs.arguments.put("selectedStep", bundle.getInt("selectedStep"));
                } else {
                    walkStepFragmentArgs.arguments.put("selectedStep", 0);
                }

                return walkStepFragmentArgs;
            }
        } else {
            throw new UnsupportedOperationException(Itinerary.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public final Itinerary getItinerary() {
        return (Itinerary) this.arguments.get("itinerary");
    }

    /**
     * Expects the key to be present, as fromBundle() always stores it.
     */
    public final int getSelectedStep() {
        return (Integer) this.arguments.get("selectedStep");
    }

    @Override
    public final boolean equals(Object object) {
        boolean result = true;
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            WalkStepFragmentArgs walkStepFragmentArgs = (WalkStepFragmentArgs) object;
            // Equal only when both hold or both lack each key and the present values match;
            // itineraries are compared with their own equals().
            if (this.arguments.containsKey("itinerary") != walkStepFragmentArgs.arguments.containsKey("itinerary")) {
                result = false;
            } else if (this.getItinerary() != null
                    ? !this.getItinerary().equals(walkStepFragmentArgs.getItinerary())
                    : walkStepFragmentArgs.getItinerary() != null) {
                result = false;
            }

            if (result) {
                if (this.arguments.containsKey("selectedStep") != walkStepFragmentArgs.arguments.containsKey("selectedStep")) {
                    result = false;
                } else {
                    result = this.getSelectedStep() == walkStepFragmentArgs.getSelectedStep();
                }
            }

            return result;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int selectedStep = 0;
        int itineraryHash;
        if (this.getItinerary() != null) {
            itineraryHash = this.getItinerary().hashCode();
        } else {
            itineraryHash = 0;
        }

        if (this.getSelectedStep() != 0) {
            selectedStep = this.getSelectedStep();
        }

        // Unlike the navigation actions, this hash leaves out the action id; for example,
        // itinerary hash 0 and step 3 give (0 + 31) * 31 + 3 = 964.
        return (itineraryHash + 31) * 31 + selectedStep;
    }

    @Override
    public final String toString() {
        return "WalkStepFragmentArgs{itinerary=" + this.getItinerary() + ", selectedStep=" + this.getSelectedStep() + "}";
    }
}
