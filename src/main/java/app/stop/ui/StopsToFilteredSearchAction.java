/*
 * Navigation directions from the stops screen to the filtered search screen. The constructor seeds
 * searchMode with "SEARCH_STOP", while showSeeFavorites is optional and reads as false when
 * absent. getArguments copies both values into a Bundle, and equals compares key presence and
 * value for each. hashCode folds both values together with the action id, so two instances built
 * the same way are equal and hash alike.
 */
package app.stop.ui;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class StopsToFilteredSearchAction implements NavDirections {
    public final HashMap arguments;

    public StopsToFilteredSearchAction() {
        this.arguments = new HashMap();
        // Seeding the value here means a fresh instance always carries a search mode, which
        // getArguments then writes into the bundle.
        this.arguments.put("searchMode", "SEARCH_STOP");
    }

    @Override
    public int getActionId() {
        return R.id.action_stopsFragment_to_filteredSearchFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // searchMode is written only when its key is present, unlike showSeeFavorites, which gets
        // an explicit false when missing.
        if (this.arguments.containsKey("searchMode")) {
            bundle.putString("searchMode", (String) this.arguments.get("searchMode"));
        }
        if (this.arguments.containsKey("showSeeFavorites")) {
            // A value stored under showSeeFavorites must be a non-null Boolean, or the cast or
            // unboxing throws.
            bundle.putBoolean("showSeeFavorites", ((Boolean) this.arguments.get("showSeeFavorites")).booleanValue());
        } else {
            bundle.putBoolean("showSeeFavorites", false);
        }
        return bundle;
    }

    /**
     * Returns null if the key has been removed from the map.
     */
    public String getSearchMode() {
        return (String) this.arguments.get("searchMode");
    }

    public boolean getShowSeeFavorites() {
        Object showSeeFavorites = this.arguments.get("showSeeFavorites");
        return showSeeFavorites != null && ((Boolean) showSeeFavorites).booleanValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && StopsToFilteredSearchAction.class == obj.getClass()) {
            StopsToFilteredSearchAction actionStopsFragmentToFilteredSearchFragment = (StopsToFilteredSearchAction) obj;
            if (this.arguments.containsKey("searchMode") != actionStopsFragmentToFilteredSearchFragment.arguments.containsKey("searchMode")) {
                return false;
            }
            // The comparison handles null: two null modes count as equal, but a null mode against
            // a non-null one does not.
            if (getSearchMode() == null ? actionStopsFragmentToFilteredSearchFragment.getSearchMode() != null : !getSearchMode().equals(actionStopsFragmentToFilteredSearchFragment.getSearchMode())) {
                return false;
            }
            return this.arguments.containsKey("showSeeFavorites") == actionStopsFragmentToFilteredSearchFragment.arguments.containsKey("showSeeFavorites") && getShowSeeFavorites() == actionStopsFragmentToFilteredSearchFragment.getShowSeeFavorites();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: with searchMode hashing to h and showSeeFavorites false, the result is ((h +
        // 31) * 31 + 0) * 31 plus the action id. With the flag true the result is 31 higher.
        int hashCode = ((((getSearchMode() != null ? getSearchMode().hashCode() : 0) + 31) * 31) + (getShowSeeFavorites() ? 1 : 0)) * 31;
        return hashCode + R.id.action_stopsFragment_to_filteredSearchFragment;
    }

    @Override
    public String toString() {
        return "ActionStopsFragmentToFilteredSearchFragment(actionId=" + getActionId() + "){searchMode=" + getSearchMode() + ", showSeeFavorites=" + getShowSeeFavorites() + "}";
    }
}
