/*
 * Lists transport modes, each with a name and a one-letter code, and indexes them by name in
 * BY_NAME for lookup from text.
 */
package be.evletor.mivb.mobile.line;

import java.util.HashMap;

public enum ModeDefinition {
    TRAM("TRAM", "T"),
    METRO("METRO", "M"),
    BUS("BUS", "B"),
    ALL("ALL", "A");

    public static final HashMap<String, ModeDefinition> BY_NAME;
    public final String name;
    public final String code;

    ModeDefinition(String name, String code) {
        this.name = name;
        this.code = code;
    }

    static {
        // Built once when the enum class loads, after every constant exists. The names are
        // distinct, so no entry overwrites another. Looking up METRO returns METRO, and an unknown
        // name returns null.
        HashMap<String, ModeDefinition> map = new HashMap<>();
        ModeDefinition[] definitions = values();

        for (ModeDefinition definition : definitions) {
            String key = definition.name;
            map.put(key, definition);
        }

        BY_NAME = map;
    }


}
