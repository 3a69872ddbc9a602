/*
 * Place types, each with a drawable resource id for its icon and a string key. typeByKey maps keys
 * back to constants, and Place uses it to check a type.
 */
package be.evletor.mivb.mobile.itinerary;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;

public enum PlaceTypeDefinition {

    /**
     * Keys equal the constant names, so typeByKey finds every constant by its name. Several types
     * share the destination icon.
     */
    FAVORITE(R.drawable.ico_heart_outline, "FAVORITE"),
    MIVB_STOP(R.drawable.ico_bus, "MIVB_STOP"),
    MIVB_STOP_AREA(R.drawable.ico_station, "MIVB_STOP_AREA"),
    GOOGLE_PLACE(R.drawable.ico_destination, "GOOGLE_PLACE"),
    GOOGLE_POI(R.drawable.ico_destination, "GOOGLE_POI"),
    EVENT(R.drawable.ico_calendar, "EVENT"),
    CONTACT(R.drawable.ico_user, "CONTACT"),
    ADDRESS(R.drawable.ico_destination, "ADDRESS"),
    CURRENT_LOCATION(R.drawable.ico_map_center, "CURRENT_LOCATION"),
    PLACE(R.drawable.ico_destination, "PLACE");

    public final String key;
    public final int icon;

    public final static HashMap<String, PlaceTypeDefinition> typeByKey = new HashMap<>();
    static {
        for (PlaceTypeDefinition t : values()) {
            typeByKey.put(t.key, t);
        }
    }

    private PlaceTypeDefinition(int icon, String key) {
        this.key = key;
        this.icon = icon;
    }

}
