/*
 * Lists the transport modes, each with an identifier for lookup and a one-letter code. A static
 * map from identifier to constant is filled once, when the enum class loads.
 */
package be.evletor.mivb.mobile.model.line;

import java.util.HashMap;
import java.util.Map;

public enum ModeDefinition {

    TRAM("TRAM", "T"),
    METRO("METRO", "M"),
    BUS("BUS", "B"),
    ALL("ALL", "A");

    public final String modeId;

    private final String code;

    private static final Map<String, ModeDefinition> MAPPER = new HashMap<>();

    static {
        for (ModeDefinition val : values()) {
            MAPPER.put(val.modeId, val);
        }
    }

    ModeDefinition(String modeId, String code) {
        this.modeId = modeId;
        this.code = code;
    }

    /**
     * Matching is exact and case-sensitive, so "tram", null or an unknown identifier returns null
     * instead of a mode.
     */
    public static ModeDefinition parse(String modeId) {
        return MAPPER.get(modeId);
    }

    public String getCode() {
        return code;
    }
}
