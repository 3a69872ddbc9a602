/*
 * Lists the five navigation tabs, each with a numeric code and a text label. When the enum loads,
 * it builds two lookup tables from them: tabsByCode (for example, 3 gives WALLET) and tabsByLabel
 * (for example, "LINES" gives LINES).
 */
package be.evletor.mivb.mobile.common;

import android.util.SparseArray;

import java.util.HashMap;

public enum NavigationTab {
    ITINERARY(0, "ITINERARY"),
    LINES(1, "LINES"),
    STOPS(2, "STOPS"),
    WALLET(3, "WALLET"),
    SETTINGS(4, "SETTINGS");

    public static final HashMap<String, NavigationTab> tabsByLabel;
    public static final SparseArray<NavigationTab> tabsByCode;
    public final String label;
    public final int code;

    static {
        // An enum's static block runs after every constant is constructed, so values() is complete
        // here. A repeated code or label would leave only the later tab in its map.
        tabsByCode = new SparseArray<>();
        for (NavigationTab navigationTab : NavigationTab.values()) {
            tabsByCode.put(navigationTab.code, navigationTab);
        }
        tabsByLabel = new HashMap<>();
        for (NavigationTab navigationTab : NavigationTab.values()) {
            tabsByLabel.put(navigationTab.label, navigationTab);
        }
    }

    private NavigationTab(int code, String label) {
        this.label = label;
        this.code = code;
    }
}
