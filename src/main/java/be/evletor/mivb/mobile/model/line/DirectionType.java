/*
 * Maps the two direction strings onto enum constants through a lookup table that the static block
 * fills once when the class loads.
 */
package be.evletor.mivb.mobile.model.line;

import java.util.HashMap;
import java.util.Map;

public enum DirectionType {
    TERMINAL_A("TERMINAL_A"), TERMINAL_B("TERMINAL_B");

    private final static Map<String, DirectionType> MAPPER = new HashMap<>();

    static {
        for (DirectionType directionType : DirectionType.values()) {
            MAPPER.put(directionType.type, directionType);
        }
    }

    private final String type;

    DirectionType(String type) {
        this.type = type;
    }

    /**
     * A null input or a string other than the two known codes returns null. For example,
     * "TERMINAL_B" gives TERMINAL_B and "terminal_b" gives null, because HashMap lookup is
     * case-sensitive.
     */
    public static DirectionType parse(String type) {
        if (type == null) {
            return null;
        }
        return MAPPER.get(type);
    }
}
