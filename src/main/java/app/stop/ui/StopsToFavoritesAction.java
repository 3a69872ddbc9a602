/*
 * Navigation directions from the stops screen to the favorites screen, carrying one optional
 * displayAddressesTab flag in a mutable arguments map. When the flag was never put, both
 * getArguments and the getter report false. equals compares key presence and value, and hashCode
 * mixes the value with the action id.
 */
package app.stop.ui;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class StopsToFavoritesAction implements NavDirections {
    public final HashMap arguments = new HashMap<>();

    @Override
    public int getActionId() {
        return R.id.action_stopsFragment_to_favoritesFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A value stored under this key must be a non-null Boolean, or the cast or unboxing here
        // throws.
        if (this.arguments.containsKey("displayAddressesTab")) {
            bundle.putBoolean("displayAddressesTab", ((Boolean) this.arguments.get("displayAddressesTab")).booleanValue());
        } else {
            bundle.putBoolean("displayAddressesTab", false);
        }
        return bundle;
    }

    public boolean getDisplayAddressesTab() {
        Object value = this.arguments.get("displayAddressesTab");
        return value != null && ((Boolean) value).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && StopsToFavoritesAction.class == obj.getClass()) {
            StopsToFavoritesAction actionStopsFragmentToFavoritesFragment = (StopsToFavoritesAction) obj;
            // A map holding false and an empty map produce equal bundles but are not equal here,
            // because key presence is compared first. Their hash codes still match.
            return this.arguments.containsKey("displayAddressesTab") == actionStopsFragmentToFavoritesFragment.arguments.containsKey("displayAddressesTab") && getDisplayAddressesTab() == actionStopsFragmentToFavoritesFragment.getDisplayAddressesTab();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with the flag false the result is (0 + 31) * 31 = 961 plus the action id; with
        // the flag true it is 992 plus the id.
        return (((getDisplayAddressesTab() ? 1 : 0) + 31) * 31) + R.id.action_stopsFragment_to_favoritesFragment;
    }

    @Override
    public String toString() {
        return "ActionStopsFragmentToFavoritesFragment(actionId=" + getActionId() + "){displayAddressesTab=" + getDisplayAddressesTab() + "}";
    }
}
