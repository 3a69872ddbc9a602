/*
 * Navigation action from the place search screen to the favorites screen, carrying one optional
 * boolean, displayAddressesTab, in an untyped public map. A missing key acts as false in
 * getArguments, the getter and hashCode, while equals and toString also take into account whether
 * the key was set at all.
 */
package app.search.ui;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionSearchPlaceToFavorites implements NavDirections {
    public final HashMap arguments = new HashMap();

    @Override
    public int getActionId() {
        return R.id.action_searchPlaceFragment_to_favoritesFragment;
    }

    @Override
    public Bundle getArguments() {
        boolean displayAddressesTab;
        Bundle args = new Bundle();
        if (arguments.containsKey("displayAddressesTab")) {
            // Any stored value is unboxed as a Boolean, so a value of another type throws
            // ClassCastException and a null value throws NullPointerException.
            displayAddressesTab = ((Boolean)arguments.get("displayAddressesTab")).booleanValue();
            args.putBoolean("displayAddressesTab", displayAddressesTab);
        } else {
            args.putBoolean("displayAddressesTab", false);
        }
        return args;
    }

    /**
     * A missing entry gives false, the default getArguments() writes.
     */
    public boolean getDisplayAddressesTab() {
        return Boolean.TRUE.equals(arguments.get("displayAddressesTab"));
    }


    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;

        ActionSearchPlaceToFavorites that = (ActionSearchPlaceToFavorites) other;
        // An action with the key set to false is unequal to one without the key, even though both
        // produce the same bundle.
        if (arguments.containsKey("displayAddressesTab")
                != that.arguments.containsKey("displayAddressesTab")) {
            return false;
        }
        if (getDisplayAddressesTab() != that.getDisplayAddressesTab()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash ignores whether the key is present, so those two unequal actions share a hash,
        // which the equals and hashCode contract allows.
        int result = 1;
        result = 31 * result + (getDisplayAddressesTab() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        // A missing key prints as null rather than false.
        return "ActionSearchPlaceFragmentToFavoritesFragment("
                + "actionId=" + getActionId() + "){"
                + "displayAddressesTab=" + arguments.get("displayAddressesTab")
                + "}";
    }
}
