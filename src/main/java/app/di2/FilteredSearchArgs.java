/*
 * Navigation directions for the global action to the filtered search screen, carrying a searchMode
 * string set at construction and an optional showSeeFavorites flag. getArguments builds the Bundle
 * the destination reads, and equals, hashCode and toString work from the same map.
 */
package app.di2;

import android.os.Bundle;

import be.evletor.mivb.mobile.R;

import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class FilteredSearchArgs implements NavDirections {
    public final HashMap arguments;

    public FilteredSearchArgs(String searchMode) {
        this.arguments = new HashMap();
        this.arguments.put("searchMode", searchMode);
    }

    @Override
    public int getActionId() {
        return R.id.action_global_filteredSearchFragment;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("searchMode")) {
            // searchMode is copied as given, so a null passed to the constructor reaches the
            // Bundle as a null string.
            bundle.putString("searchMode", (String)this.arguments.get("searchMode"));
        }
        if (this.arguments.containsKey("showSeeFavorites")) {
            // A missing flag becomes false; a stored value must be a non-null Boolean because it
            // is auto-unboxed.
            bundle.putBoolean("showSeeFavorites", (Boolean)this.arguments.get("showSeeFavorites"));
        } else {
            bundle.putBoolean("showSeeFavorites", false);
        }
        return bundle;
    }

    public String getSearchMode() {
        return (String)this.arguments.get("searchMode");
    }

    public boolean isShowSeeFavorites() {
        // Boolean.TRUE.equals treats a missing key or a null value as false instead of throwing.
        return Boolean.TRUE.equals(this.arguments.get("showSeeFavorites"));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FilteredSearchArgs that = (FilteredSearchArgs)o;
        if (this.arguments.containsKey("searchMode") != that.arguments.containsKey("searchMode")) {
            return false;
        }
        if (getSearchMode() != null ? !getSearchMode().equals(that.getSearchMode()) : that.getSearchMode() != null) {
            return false;
        }
        if (this.arguments.containsKey("showSeeFavorites") != that.arguments.containsKey("showSeeFavorites")) {
            return false;
        }
        return isShowSeeFavorites() == that.isShowSeeFavorites();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSearchMode() != null ? getSearchMode().hashCode() : 0);
        // With searchMode null and the flag true, the result goes 31, then 31*31+1 = 962, then
        // 962*31 + 2131296350 = 2131326172.
        result = 31 * result + (isShowSeeFavorites() ? 1 : 0);
        result = 31 * result + 2131296350;
        return result;
    }

    @Override
    public String toString() {
        return "ActionGlobalFilteredSearchFragment(actionId=2131296350){searchMode=" + getSearchMode() + ", showSeeFavorites=" + isShowSeeFavorites() + "}";
    }
}
