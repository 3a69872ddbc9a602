/*
 * Describes the navigation action to the filtered search destination, with two arguments held in a
 * map: searchMode, preset to SEARCH_PLACE by the constructor, and an optional showSeeFavorites
 * flag. getArguments copies them into a Bundle, where showSeeFavorites falls back to false. equals
 * and hashCode compare both values, and equals also checks whether each key is present.
 */
package dashboard.actions;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionDashboardToFilteredSearchFragment implements NavDirections {

    public final HashMap arguments = new HashMap();

    public ActionDashboardToFilteredSearchFragment() {
        // Because of this preset, searchMode reaches the Bundle unless a caller removes the key
        // from the map.
        this.arguments.put("searchMode", "SEARCH_PLACE");
    }

    public String getSearchMode() {
        return (String) this.arguments.get("searchMode");
    }

    public boolean getShowSeeFavorites() {
        return Boolean.TRUE.equals(this.arguments.get("showSeeFavorites"));
    }

    public int getActionId() {
        return R.id.action_dashboard_to_filteredSearchFragment;
    }

    public Bundle getArguments() {
        Bundle __outArguments = new Bundle();
        // There is no else branch, so a removed searchMode is left out of the Bundle, while
        // showSeeFavorites below is always written.
        if (this.arguments.containsKey("searchMode")) {
            __outArguments.putString("searchMode", (String) this.arguments.get("searchMode"));
        }
        if (this.arguments.containsKey("showSeeFavorites")) {
            __outArguments.putBoolean("showSeeFavorites", ((Boolean) this.arguments.get("showSeeFavorites")).booleanValue());
        } else {
            __outArguments.putBoolean("showSeeFavorites", false);
        }
        return __outArguments;
    }

    public boolean equals(Object other) {

        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        ActionDashboardToFilteredSearchFragment that = (ActionDashboardToFilteredSearchFragment) other;
        if (this.arguments.containsKey("searchMode") != that.arguments.containsKey("searchMode")) {
            return false;
        }

        // Null-safe comparison: two null modes match, but a null mode against a non-null one does
        // not.
        if (getSearchMode() != null) {
            if (!getSearchMode().equals(that.getSearchMode())) {
                return false;
            }
        } else if (that.getSearchMode() != null) {
            return false;
        }

        if (this.arguments.containsKey("showSeeFavorites") != that.arguments.containsKey("showSeeFavorites")) {
            return false;
        }

        return getShowSeeFavorites() == that.getShowSeeFavorites();

    }

    public int hashCode() {
        int result = 1;
        // A null mode contributes 0. For example, a null mode with the flag true gives
        // 31*(31*1+0)+1 = 962 before the action id is mixed in.
        result = 31 * result + (getSearchMode() != null ? getSearchMode().hashCode() : 0);
        result = 31 * result + (getShowSeeFavorites() ? 1 : 0);

        result = 31 * result + getActionId();
        return result;
    }

    public String toString() {
        return "ActionDashboardToFilteredSearchFragment(actionId=" + getActionId() + "){" + "searchMode=" + getSearchMode() + ", showSeeFavorites=" + getShowSeeFavorites() + "}";
    }
}
