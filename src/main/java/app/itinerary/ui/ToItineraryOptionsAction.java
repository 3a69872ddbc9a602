/*
 * Describes the navigation from the itinerary search screen to the options screen. getActionId
 * names the action, and getArguments copies three optional values from the arguments map into a
 * Bundle. Absent keys are still written as null, so the destination always finds all three keys.
 * equals compares both key presence and values, while hashCode uses only the values.
 */
package app.itinerary.ui;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import be.evletor.mivb.mobile.R;

import java.io.Serializable;
import java.util.HashMap;

import app.util2.HashUtil;

public final class ToItineraryOptionsAction implements NavDirections {
    /**
     * Starts empty, and nothing in this class adds entries. The two map keys must hold HashMap
     * values and preferredItinerary a String, or the getters throw ClassCastException.
     */
    public final HashMap arguments;

    public ToItineraryOptionsAction() {
        arguments = new HashMap();
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("transportType")) {
           HashMap transportType = (HashMap) arguments.get("transportType");
            // HashMap is not Parcelable, so a non-null map takes the Serializable branch, while a
            // null value goes through putParcelable as null.
            if (Parcelable.class.isAssignableFrom(HashMap.class) || transportType == null) {
                __result.putParcelable("transportType", (Parcelable)
                        Parcelable.class.cast(transportType));
            } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
                __result.putSerializable("transportType", (Serializable)
                        Serializable.class.cast(transportType));
            } else {
                // Not reached for HashMap, because it implements Serializable.
                throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // A missing key still writes a null entry, so the receiver sees the key with a null
            // value.
            __result.putSerializable("transportType", null);
        }
        if (arguments.containsKey("operators")) {
            HashMap operators = (HashMap) arguments.get("operators");
            if (Parcelable.class.isAssignableFrom(HashMap.class) || operators == null) {
                __result.putParcelable("operators", (Parcelable)
                        Parcelable.class.cast(operators));
            } else if (Serializable.class.isAssignableFrom(HashMap.class)) {
                __result.putSerializable("operators", (Serializable)
                        Serializable.class.cast(operators));
            } else {
                throw new UnsupportedOperationException(HashMap.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            __result.putSerializable("operators", null);
        }
        if (arguments.containsKey("preferredItinerary")) {
            String preferredItinerary = (String) arguments.get("preferredItinerary");
            __result.putString("preferredItinerary", preferredItinerary);
        } else {
            __result.putString("preferredItinerary", null);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_itinerarySearchFragment_to_itineraryOptionsFragment;
    }

    public HashMap getTransportType() {
        return (HashMap) arguments.get("transportType");
    }

    public HashMap getOperators() {
        return (HashMap) arguments.get("operators");
    }

    public String getPreferredItinerary() {
        return (String) arguments.get("preferredItinerary");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        @SuppressWarnings("unchecked")
        ToItineraryOptionsAction that = (ToItineraryOptionsAction) object;
        // Presence is checked before the value, so a key holding null is unequal to an absent key,
        // even though both getters return null.
        if (arguments.containsKey("transportType") != that.arguments.containsKey("transportType")) {
            return false;
        }
        if ( (getTransportType() != null ? !getTransportType().equals(that.getTransportType()) : that.getTransportType() != null)) {
            return false;
        }
        if (arguments.containsKey("operators") != that.arguments.containsKey("operators")) {
            return false;
        }
        if (getOperators() != null ? !getOperators().equals(that.getOperators()) : that.getOperators() != null) {
            return false;
        }
        if (arguments.containsKey("preferredItinerary") != that.arguments.containsKey("preferredItinerary")) {
            return false;
        }
        if (getPreferredItinerary() != null ? !getPreferredItinerary().equals(that.getPreferredItinerary()) : that.getPreferredItinerary() != null) {
            return false;
        }
        return  true;
    }

    @Override
    public int hashCode() {
        // The transport type and operators hashes are folded into an accumulator seeded with 31,
        // then multiplied by 31 and passed to HashUtil.combine with the preferredItinerary hash,
        // 31 and the action id. For example, with all values null the first argument is (0 + 31) *
        // 31 * 31 = 29791. Key presence is not hashed, which still agrees with equals.
        return HashUtil.combine(
                (((getTransportType() != null ? getTransportType().hashCode() : 0) + 31) * 31
                        + (getOperators() != null ? getOperators().hashCode() : 0)) * 31,
                getPreferredItinerary() != null ? getPreferredItinerary().hashCode() : 0,
                31,
                R.id.action_itinerarySearchFragment_to_itineraryOptionsFragment);
    }

    @Override
    public String toString() {
        // String concatenation prints each null getter value as "null".
        return "ActionItinerarySearchFragmentToItineraryOptionsFragment(actionId=2131296362){" +
            "transportType=" + getTransportType() +
            ", operators=" + getOperators() +
            ", preferredItinerary=" + getPreferredItinerary() +
        "}";
    }
}
