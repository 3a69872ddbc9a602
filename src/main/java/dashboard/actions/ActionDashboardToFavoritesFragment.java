/*
 * Describes one navigation action to the favorites destination, carrying one optional boolean,
 * displayAddressesTab, in a map. getArguments turns the map into a Bundle, with the flag
 * defaulting to false. equals and hashCode compare the flag, and equals also compares whether it
 * was set.
 */
package dashboard.actions;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionDashboardToFavoritesFragment implements NavDirections {

    /**
     * Keyed by argument name. Nothing in this class writes to it, so callers put the Boolean in
     * directly.
     */
    public final HashMap arguments = new HashMap();

    public ActionDashboardToFavoritesFragment() {
    }

    public boolean getDisplayAddressesTab() {
        // Boolean.TRUE.equals returns false for a missing key or a stored null instead of
        // throwing.
        return Boolean.TRUE.equals(this.arguments.get("displayAddressesTab"));
    }

    public int getActionId() {
        return R.id.action_dashboard_to_favoritesFragment;
    }

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        if (this.arguments.containsKey("displayAddressesTab")) {
            // Unboxing a stored null here throws NullPointerException, unlike in the getter.
            __outArguments.putBoolean("displayAddressesTab", ((Boolean) this.arguments.get("displayAddressesTab")).booleanValue());
        } else {
            __outArguments.putBoolean("displayAddressesTab", false);
        }
        return __outArguments;
    }

    public boolean equals(Object other) {

        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ActionDashboardToFavoritesFragment that = (ActionDashboardToFavoritesFragment) other;
        // An explicit false and a missing key both read as false, but this presence test makes the
        // two instances unequal.
        if (this.arguments.containsKey("displayAddressesTab") != that.arguments.containsKey("displayAddressesTab")) {
            return false;
        }

        return getDisplayAddressesTab() == that.getDisplayAddressesTab();

    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (getDisplayAddressesTab() ? 1 : 0);

        result = 31 * result + getActionId();
        return result;
    }

    public String toString() {
        return "ActionDashboardToFavoritesFragment(actionId=" + getActionId() + "){" + "displayAddressesTab=" + getDisplayAddressesTab() + "}";
    }
}
