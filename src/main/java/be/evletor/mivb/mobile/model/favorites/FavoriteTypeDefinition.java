/*
 * Lists the favorite categories, each tied to a string code in modeId, and indexes them by that
 * code in a static map.
 */
package be.evletor.mivb.mobile.model.favorites;

import java.util.HashMap;
import java.util.Map;

public enum FavoriteTypeDefinition {
    // @formatter:off

    WORK("WORK"),
    HOME("HOME"),
    SPORT("SPORT"),
    SCHOOL("SCHOOL"),
    /**
     * OTHER's code is CUSTOM rather than its constant name, so name() and modeId differ for this
     * constant.
     */
    OTHER("CUSTOM"),
    MIVB_STOP("MIVB_STOP"),
    MIVB_STOP_AREA("MIVB_STOP_AREA"),
    GOOGLE_PLACE("GOOGLE_PLACE"),
    GOOGLE_POI("GOOGLE_POI"),
    EVENT("EVENT"),
    CONTACT("CONTACT"),
    ADDRESS("ADDRESS");

    // @formatter:on

    public final String modeId;

    FavoriteTypeDefinition(String modeId) {
        this.modeId = modeId;
    }

    /**
     * Filled once when the enum class is initialised; every code is distinct, so it holds one
     * entry per constant.
     */
    private static final Map<String, FavoriteTypeDefinition> MAPPER = new HashMap<>();

    static {
        for (FavoriteTypeDefinition element : values()) {
            MAPPER.put(element.modeId, element);
        }
    }
}
