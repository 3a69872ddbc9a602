/*
 * Navigation action from the lines screen to the favorites screen, carrying one optional boolean
 * argument, displayAddressesTab. The arguments map starts empty, and no method here puts into it.
 * getArguments, the getter, equals, hashCode and toString all read the same key, and an absent key
 * counts as false everywhere except in equals.
 */
package app.line.ui;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import navigation.NavDirections;

public final class LinesToFavoritesDirections implements NavDirections {
    public final HashMap arguments;

    public LinesToFavoritesDirections() {
        this.arguments = new HashMap();
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The bundle always carries the key. It defaults to false when the key is absent from the
        // map.
        if (this.arguments.containsKey("displayAddressesTab")) {
            bundle.putBoolean("displayAddressesTab", ((Boolean)this.arguments.get("displayAddressesTab")).booleanValue());
        } else {
            bundle.putBoolean("displayAddressesTab", false);
        }
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_linesFragment_to_favoritesFragment;
    }

    public final boolean getDisplayAddressesTab() {
        Object value = this.arguments.get("displayAddressesTab");
        // A missing key reads as false, the same default getArguments writes.
        return value != null && ((Boolean)value).booleanValue();
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if ((obj != null) && (LinesToFavoritesDirections.class == obj.getClass())) {
            LinesToFavoritesDirections other = (LinesToFavoritesDirections)obj;
            // Two directions are equal only if the key is present in both or in neither and the values match.
            if (this.arguments.containsKey("displayAddressesTab") != other.arguments.containsKey("displayAddressesTab")) return false;
            if (this.getDisplayAddressesTab() != other.getDisplayAddressesTab()) return false;
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // When the value is absent or false the hash is (0+31)*31 = 961 plus the action id. When
        // it is true the hash is (1+31)*31 = 992 plus the id. Absent and explicit false share a
        // hash, which is allowed because they are unequal.
        return ((this.getDisplayAddressesTab() ? 1 : 0) + 31) * 31 + this.getActionId();
    }

    public final String toString() {
        return "ActionLinesFragmentToFavoritesFragment(actionId=" + this.getActionId() + "){displayAddressesTab=" + this.getDisplayAddressesTab() + "}";
    }
}
