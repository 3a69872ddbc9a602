/*
 * Lists the app's navigation tabs, each with a numeric id and a string name. At class load it
 * builds two static lookup tables, one keyed by id and one by name. Parsing reads the matching
 * table and falls back to the given default for an unknown key, so it returns null only when the
 * default is null.
 */
package be.evletor.mivb.mobile.model.navigation;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public enum NavigationTab {
    ITINERARY("ITINERARY", 0),
    NETWORK("NETWORK", 1),
    STOPS("STOPS", 2),
    BELTEFEN("BELTEFEN", 3),
    SETTINGS("SETTINGS", 4);

    public final int tabId;
    public final String name;

    NavigationTab(final String tabName, int tabId) {
        this.name = tabName;
        this.tabId = tabId;
    }

    private static final SparseArray<NavigationTab> MAPPER_ID;
    private static final Map<String, NavigationTab> MAPPER_NAME;

    static {
        MAPPER_ID = new SparseArray<>();

        for (NavigationTab enumValue : values()) {
            MAPPER_ID.put(enumValue.tabId, enumValue);
        }

        MAPPER_NAME = new HashMap<>();

        for (NavigationTab enumValue : values()) {
            MAPPER_NAME.put(enumValue.name, enumValue);
        }
    }

    /**
     * parseByTabId(2, ITINERARY) returns STOPS, while parseByTabId(9, ITINERARY) finds no entry
     * and returns ITINERARY.
     */
    public static NavigationTab parseByTabId(int tabId, NavigationTab defaultValue) {
        NavigationTab navigationTab = MAPPER_ID.get(tabId);
        return navigationTab != null ? navigationTab : defaultValue;
    }

    public static NavigationTab parseByTabName(String name, NavigationTab defaultValue) {
        NavigationTab navigationTab = MAPPER_NAME.get(name);
        return navigationTab != null ? navigationTab : defaultValue;
    }
}
