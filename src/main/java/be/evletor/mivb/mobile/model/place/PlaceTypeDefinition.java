/*
 * Lists the known place types, pairing each type string used in place data with the drawable used
 * to show it. A static lookup table, built once from all constants, turns a type string back into
 * its constant.
 */
package be.evletor.mivb.mobile.model.place;

import be.evletor.mivb.mobile.R;

import java.util.HashMap;
import java.util.Map;

public enum PlaceTypeDefinition {
    FAVORITE("FAVORITE", R.drawable.ico_heart_white_edge),
    MIVB_STOP("MIVB_STOP", R.drawable.ico_stop),
    MIVB_STOP_AREA("MIVB_STOP_AREA", R.drawable.ico_station),
    GOOGLE_PLACE("GOOGLE_PLACE", R.drawable.ico_destination),
    GOOGLE_POI("GOOGLE_POI", R.drawable.ico_destination),
    EVENT("EVENT", R.drawable.ic_icon_event),
    CONTACT("CONTACT", R.drawable.main_nav_icon_profile),
    ADDRESS("ADDRESS", R.drawable.ico_destination),
    CURRENT_LOCATION("CURRENT_LOCATION", R.drawable.ic_locate_user),
    PLACE("PLACE", R.drawable.ico_destination);

    /**
     * Keyed by modeId; filled in the static block after all constants exist.
     */
    private static final Map<String, PlaceTypeDefinition> MAPPER = new HashMap<>();

    public final String modeId;
    public final int imageRes;

    static {
        for (PlaceTypeDefinition ptd : PlaceTypeDefinition.values()) {
            MAPPER.put(ptd.modeId, ptd);
        }
    }

    PlaceTypeDefinition(String modeId, int imageRes) {
        this.modeId = modeId;
        this.imageRes = imageRes;
    }

    /**
     * Returns null for an unknown or null string, because the HashMap then has no entry for it.
     */
    public static PlaceTypeDefinition parse(String type) {
        return MAPPER.get(type);
    }

    /**
     * True for both the single stop and the stop area types.
     */
    public boolean isMIVBStop() {
        return this.equals(MIVB_STOP) || this.equals((MIVB_STOP_AREA));
    }
}
