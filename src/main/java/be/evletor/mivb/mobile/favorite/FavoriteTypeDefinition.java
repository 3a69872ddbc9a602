/*
 * Favorite and place categories, each with a string key; typeByKey maps keys back to constants.
 */
package be.evletor.mivb.mobile.favorite;

import java.util.HashMap;

public enum FavoriteTypeDefinition {
    WORK("WORK"),
    HOME("HOME"),
    SPORT("SPORT"),
    SCHOOL("SCHOOL"),
    /**
     * This key differs from the constant name, so lookups must use "CUSTOM";
     * typeByKey.get("OTHER") returns null.
     */
    OTHER("CUSTOM"),
    MIVB_STOP("MIVB_STOP"),
    MIVB_STOP_AREA("MIVB_STOP_AREA"),
    GOOGLE_PLACE("GOOGLE_PLACE"),
    GOOGLE_POI("GOOGLE_POI"),
    EVENT("EVENT"),
    CONTACT("CONTACT"),
    ADDRESS("ADDRESS");


    public final static HashMap<String, FavoriteTypeDefinition> typeByKey = new HashMap<>();

    static {
        for (FavoriteTypeDefinition p : FavoriteTypeDefinition.values()){
            typeByKey.put(p.key, p);
        }
    }

    public final String key;

    private FavoriteTypeDefinition(String key) {

        this.key = key;
    }

}
