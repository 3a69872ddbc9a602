/*
 * Reads the filtered search screen's navigation arguments out of a Bundle. fromBundle is the only
 * code here that fills the values map: it requires a non-null searchMode and defaults
 * showSeeFavorites to false. The getters, equals, hashCode and toString all read that map.
 */
package app.search.address;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FilteredSearchFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    public static FilteredSearchFragmentArgs fromBundle(Bundle bundle) {
        FilteredSearchFragmentArgs result = new FilteredSearchFragmentArgs();
        // The class loader is set before any read so the bundle unparcels its contents with this
        // app's classes.
        bundle.setClassLoader(FilteredSearchFragmentArgs.class.getClassLoader());
        // Both a missing key and a null value end in IllegalArgumentException, so an instance
        // built by fromBundle always has a String searchMode.
        if (bundle.containsKey("searchMode")) {
            String searchMode;
            searchMode = bundle.getString("searchMode");
            if (searchMode == null) {
                throw new IllegalArgumentException("Argument \"searchMode\" is marked as non-null but was passed a null value.");
            }
            result.values.put("searchMode", searchMode);
        } else {
            throw new IllegalArgumentException("Required argument \"searchMode\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("showSeeFavorites")) {
            boolean showSeeFavorites;
            showSeeFavorites = bundle.getBoolean("showSeeFavorites");
            result.values.put("showSeeFavorites", showSeeFavorites);
        } else {
            // Stored as Boolean.FALSE so the getter can always unbox it.
            result.values.put("showSeeFavorites", Boolean.FALSE);
        }
        return result;
    }

    public String getSearchMode() {
        return (String) values.get("searchMode");
    }

    public boolean getShowSeeFavorites() {
        // The unboxing relies on fromBundle having stored the key; an instance made with the bare
        // constructor has an empty map.
        return (boolean) values.get("showSeeFavorites");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        FilteredSearchFragmentArgs that = (FilteredSearchFragmentArgs) object;
        if (values.containsKey("searchMode") != that.values.containsKey("searchMode")) {
            return false;
        }
        if (getSearchMode() != null ? !getSearchMode().equals(that.getSearchMode()) : that.getSearchMode() != null) {
            return false;
        }
        if (values.containsKey("showSeeFavorites") != that.values.containsKey("showSeeFavorites")) {
            return false;
        }
        return getShowSeeFavorites() == that.getShowSeeFavorites();
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getSearchMode() != null ? getSearchMode().hashCode() : 0);
        // The flag adds 1 or 0; for example, a searchMode hash of h with the flag true gives 31 *
        // (31 + h) + 1.
        result = 31 * result + (getShowSeeFavorites() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FilteredSearchFragmentArgs{"
                + "searchMode=" + getSearchMode()
                + ", showSeeFavorites=" + getShowSeeFavorites()
                + "}";
    }
}
