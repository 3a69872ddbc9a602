package app.itinerary.ui;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

/**
 * Navigation action to the place search screen. Arguments sit in an untyped map keyed by argument
 * name and are copied into a Bundle only in getArguments().
 */
public final class ItinerarySearchToSearchPlaceAction implements androidx.navigation.NavDirections {

    public final HashMap arguments = new HashMap();

    // Builds the navigation argument bundle
    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // If isDestination was never put, the bundle still carries true, so the place search opens
        // in destination mode by default.
        if (arguments.containsKey("isDestination")) {
            boolean isDestination = (boolean) arguments.get("isDestination");
            __result.putBoolean("isDestination", isDestination);
        } else {
            __result.putBoolean("isDestination", true);
        }
        return __result;
    }

    // Navigation action id
    @Override
    public int getActionId() {
        return R.id.action_itinerarySearchFragment_to_searchPlaceFragment;
    }

    @SuppressWarnings("unchecked")
    public boolean isDestination() {
        return !arguments.containsKey("isDestination") || (boolean) arguments.get("isDestination");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;
        ItinerarySearchToSearchPlaceAction that = (ItinerarySearchToSearchPlaceAction) object;
        if (arguments.containsKey("isDestination") != that.arguments
                .containsKey("isDestination")) return false;
        if (isDestination() != that.isDestination()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Goes through isDestination(), which gives the default true when the key was never put.
        result = 31 * result + (isDestination() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        String __result =
                "ActionItinerarySearchFragmentToSearchPlaceFragment(actionId=" + getActionId() +
                "){";
        __result += "isDestination=" + isDestination();
        __result += "}";
        return __result;
    }
}
