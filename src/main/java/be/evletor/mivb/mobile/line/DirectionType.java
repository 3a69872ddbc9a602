/*
 * Two direction constants, each carrying its string value; BY_VALUE maps a value back to its
 * constant and returns null for any other string.
 */
package be.evletor.mivb.mobile.line;

import java.util.HashMap;

public enum DirectionType {

    TERMINAL_A("TERMINAL_A"),
    TERMINAL_B("TERMINAL_B");

    public static final HashMap<String, DirectionType> BY_VALUE = new HashMap<>();

    static {
        for (DirectionType e : values()) {
            BY_VALUE.put(e.value, e);
        }
    }

    public final String value;

    DirectionType(String value) {
        this.value = value;
    }
}
